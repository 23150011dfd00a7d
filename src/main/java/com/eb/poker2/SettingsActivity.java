/*
 * Loads the stored settings into a nickname field, a private checkbox, a sound checkbox and two
 * radio groups for font style and size, then attaches listeners so each later change is saved. The
 * style and size listeners compare the checked button's label, set GameConfig's static font file
 * or size, write a trio of boolean flags with exactly one true, and commit. They then call
 * updatePreview, which reads GameConfig back rather than the preferences. Initial values are set
 * before any listener is attached, so opening the screen writes nothing.
 */
package com.eb.poker2;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.poker.GameConfig;

/**
 * Settings screen. Stored choices are loaded into the controls, and every later change is written
 * to the "settings" preferences right away, and for font, size and sound to GameConfig too.
 */
public class SettingsActivity extends AppCompatActivity{
    public EditText nicknameInput;
    public CheckBox privateCheckBox;
    public CheckBox soundCheckBox;
    public RadioGroup fontStyleGroup;
    public RadioGroup fontSizeGroup;
    public RadioButton style1Button;
    public RadioButton style2Button;
    public RadioButton style3Button;
    public RadioButton smallSizeButton;
    public RadioButton mediumSizeButton;
    public RadioButton largeSizeButton;
    public TextView previewText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings);
        // This one preferences object is captured by every listener below, so all of them read and
        // write the same "settings" file.
        final SharedPreferences settings = getSharedPreferences("settings", Context.MODE_PRIVATE);

        Typeface llfont = Typeface.createFromAsset(getAssets(), GameConfig.fontFile);

        nicknameInput = (EditText) findViewById(R.id.etNickname);
        privateCheckBox = (CheckBox) findViewById(R.id.chkPrivate);
        soundCheckBox = (CheckBox) findViewById(R.id.chkSound);
        fontStyleGroup = (RadioGroup) findViewById(R.id.rgFontStyle);
        fontSizeGroup = (RadioGroup) findViewById(R.id.rgFontSize);
        style1Button = (RadioButton) findViewById(R.id.rbStyle1);
        style2Button = (RadioButton) findViewById(R.id.rbStyle2);
        style3Button = (RadioButton) findViewById(R.id.rbStyle3);
        smallSizeButton = (RadioButton) findViewById(R.id.rbSize1);
        mediumSizeButton = (RadioButton) findViewById(R.id.rbSize2);
        largeSizeButton = (RadioButton) findViewById(R.id.rbSize3);
        previewText = (TextView)findViewById(R.id.tvPreview);


        // When no nickname has been stored yet, the field falls back to
        // GameConfig.getUsername("settings").
        nicknameInput.setText(settings.getString("nickname",GameConfig.getUsername("settings")));
        privateCheckBox.setChecked(settings.getBoolean("isprivate",false));
        // The defaults make style1 and size1 true and the others false, so on first launch the
        // first button of each group is checked. These flags are the same keys the listeners below
        // rewrite.
        style1Button.setChecked(settings.getBoolean("style1",true));
        style2Button.setChecked(settings.getBoolean("style2",false));
        style3Button.setChecked(settings.getBoolean("style3",false));
        smallSizeButton.setChecked(settings.getBoolean("size1",true));
        mediumSizeButton.setChecked(settings.getBoolean("size2",false));
        largeSizeButton.setChecked(settings.getBoolean("size3",false));

        // Update the preview text initially
        updatePreview();

        // Radio Group 1 - Font Style
        fontStyleGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // checkedId is the id of the button that has just become checked, so rb is the new
                // selection.
                RadioButton rb = (RadioButton)group.findViewById(checkedId);

                if (rb.getText().equals("Style 1"))
                {
                    // Each branch stores the asset file name under "font1" and sets only its own
                    // style flag true, so the flags read at the style lines of onCreate stay
                    // one-hot. commit() writes synchronously before the preview is redrawn.
                    SharedPreferences.Editor editor = settings.edit();
                    GameConfig.fontFile="Basic-Regular.ttf";
                    editor.putString("font1","Basic-Regular.ttf");
                    editor.putBoolean("style1",true);
                    editor.putBoolean("style2",false);
                    editor.putBoolean("style3",false);
                    editor.commit();
                }
                if (rb.getText().equals("Style 2"))
                {
                    SharedPreferences.Editor editor = settings.edit();
                    GameConfig.fontFile="Rye-Regular.ttf";
                    editor.putString("font1","Rye-Regular.ttf");
                    editor.putBoolean("style1",false);
                    editor.putBoolean("style2",true);
                    editor.putBoolean("style3",false);
                    editor.commit();
                }
                if(rb.getText().equals("Style 3"))
                {
                    SharedPreferences.Editor editor = settings.edit();
                    GameConfig.fontFile="VT323-Regular.ttf";
                    editor.putString("font1","VT323-Regular.ttf");
                    editor.putBoolean("style1",false);
                    editor.putBoolean("style2",false);
                    editor.putBoolean("style3",true);
                    editor.commit();
                }

                // This runs whichever branch matched. If the label matched none, GameConfig is
                // unchanged and the preview is redrawn as before.
                updatePreview();

            }
        });

        // Radio Group 2 - Font Size
        fontSizeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RadioButton rb = (RadioButton)group.findViewById(checkedId);

                // Sizes map Small, Medium and Large to 9, 11 and 15. Each is stored in "fontsize1"
                // and GameConfig.fontSize with one-hot flags, e.g. Large gives fontSize 15 and
                // only size3 true.
                if (rb.getText().equals("Small"))
                {
                    SharedPreferences.Editor editor = settings.edit();
                    GameConfig.fontSize=9;
                    editor.putInt("fontsize1",9);
                    editor.putBoolean("size1",true);
                    editor.putBoolean("size2",false);
                    editor.putBoolean("size3",false);
                    editor.commit();

                }
                if (rb.getText().equals("Medium"))
                {
                    SharedPreferences.Editor editor = settings.edit();
                    GameConfig.fontSize=11;
                    editor.putInt("fontsize1",11);
                    editor.putBoolean("size1",false);
                    editor.putBoolean("size2",true);
                    editor.putBoolean("size3",false);
                    editor.commit();

                }
                if (rb.getText().equals("Large"))
                {
                    SharedPreferences.Editor editor = settings.edit();
                    GameConfig.fontSize=15;
                    editor.putInt("fontsize1",15);
                    editor.putBoolean("size1",false);
                    editor.putBoolean("size2",false);
                    editor.putBoolean("size3",true);
                    editor.commit();
                }

                // updatePreview passes the new size to setTextSize, which treats it as scaled
                // pixels, so Large shows 15sp.
                updatePreview();
            }
        });

        // Set Sound checkbox
        soundCheckBox.setChecked(GameConfig.soundOn);
        // The box starts from GameConfig.soundOn, not from preferences, and is set before the
        // listener exists, so nothing is saved on open.
        soundCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The in-memory flag changes at once, so code reading GameConfig.soundOn sees the
                // new value before "playsound" reaches disk.
                GameConfig.soundOn=isChecked;
                SharedPreferences.Editor editor = settings.edit();
                editor.putBoolean("playsound", isChecked);
                editor.apply(); // apply() runs in the background and will not block the UI thread.
            }
        });
        privateCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only the "isprivate" key is written here, and onCreate reads it back into the
                // box on the next open.
                SharedPreferences.Editor editor = settings.edit();
                editor.putBoolean("isprivate", isChecked);
                editor.apply();
            }
        });
        nicknameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // This runs after every edit and saves the whole current text. Typing "Bob"
                // therefore makes three writes, ending with "Bob". The watcher is added after
                // setText in onCreate, so loading the stored nickname writes nothing.
                SharedPreferences.Editor editor = settings.edit();
                editor.putString("nickname", s.toString());
                editor.apply();
            }
        });

    }
    /**
     * This dereferences previewText, so it may only run after onCreate has looked it up. It loads
     * a new Typeface from assets on every call, using whatever file name GameConfig holds at that
     * moment.
     */
    public final void updatePreview() {
        // Get the current font from GameConfig and apply it
        Typeface currentFont = Typeface.createFromAsset(getAssets(), GameConfig.fontFile);
        previewText.setTypeface(currentFont);

        // Get the current font size from GameConfig and apply it
        previewText.setTextSize(GameConfig.fontSize);
    }
}
