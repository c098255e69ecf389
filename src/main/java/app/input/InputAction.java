/*
 * Kinds of user input forwarded to JS; Unknown is never sent.
 */
package app.input;

/**
 * 输入事件的枚举
 */
public enum InputAction {
    Unknown,
    GoBack,
}
