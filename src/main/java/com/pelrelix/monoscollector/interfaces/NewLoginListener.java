/*
 * Login callbacks like LoginListener's, plus username availability results, an unfound email and a
 * cancelled username choice.
 */
package com.pelrelix.monoscollector.interfaces;

public interface NewLoginListener {
    void loginComplete();
    void logoutComplete();
    void selectUsername(String username, int provider);
    void usernameIsNotAviable(String username);
    void usernameIsAviable(String username);
    void userNotFound(String email);
    void cancelSelectUsername();
}
