// Stand-in for the Facebook SDK's LoginResult: a finished Facebook login (the app reads nothing from it).
package com.facebook.login;

public class LoginResult {
}
