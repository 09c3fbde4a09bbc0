/*
 * Callbacks for completed login and logout, and a chosen username with an int bit.
 */
package com.pelrelix.monoscollector.interfaces;

public interface LoginListener {
    void loginComplete();
    void logoutComplete();
    void selectUsername(String username, int bit);
}
