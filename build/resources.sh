#!/bin/sh
# Unpacks the AAR libraries (their classes onto the class path, their res linked) and runs Debian's aapt
# over the app's and the libraries' resources: writes R.java for the app and each library package, the
# resource APK and the config Robolectric reads, and a key store the game-server stand-in serves HTTPS with.
set -e
base=$(cd "$(dirname "$0")/.." && pwd)
out=$1
cd "$out"
rm -rf aar-x generated-sources/r && mkdir -p aar-x generated-sources/r classes test-classes/com/android/tools
resdirs="" pkgs=""
for a in aar/*.aar; do
  n=$(basename "$a" .aar)
  unzip -qo "$a" -d "aar-x/$n"
  [ -f "aar-x/$n/classes.jar" ] && unzip -qo "aar-x/$n/classes.jar" -d classes -x "META-INF/*" >/dev/null 2>&1
  if [ -d "aar-x/$n/res" ] && [ -n "$(ls "aar-x/$n/res")" ]; then
    resdirs="$resdirs -S aar-x/$n/res"
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "aar-x/$n/AndroidManifest.xml" | head -1)
    pkgs="$pkgs:$p"
  fi
done
assets=""; [ -d "$base/src/main/assets" ] && assets="-A $base/src/main/assets"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" $resdirs $assets \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J generated-sources/r -F test-classes/resources.ap_ --extra-packages "${pkgs#:}"
cat > test-classes/com/android/tools/test_config.properties <<P
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$out/test-classes/resources.ap_
android_custom_package=com.eb.poker2
P
[ -f test.jks ] || keytool -genkeypair -alias standin -keyalg RSA -keysize 2048 -validity 3650 -dname CN=localhost \
  -ext SAN=dns:localhost,ip:127.0.0.1 -keystore test.jks -storepass changeit -keypass changeit >/dev/null 2>&1
