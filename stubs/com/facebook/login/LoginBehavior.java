// Stand-in for the Facebook SDK's LoginBehavior.
package com.facebook.login;

public enum LoginBehavior { NATIVE_WITH_FALLBACK, NATIVE_ONLY, WEB_ONLY, WEB_VIEW_ONLY, DIALOG_ONLY }
