// Stand-in for Facebook Account Kit (see AccountKit).
package com.facebook.accountkit.ui;

public enum LoginType {
    EMAIL, PHONE
}
