/*
 * Two text callbacks: one for entered text, one for each change.
 */
package com.elbeto.listable.listeners;

public interface TextEnteredListener {
    void onTextEntered(String text);
    void onTextChanged(String text);
}
