/*
 * An enum with one constant, BACK, for dialog actions.
 */
package dialogs;

public enum DialogAction {
    BACK
}
