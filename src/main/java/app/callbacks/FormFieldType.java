/*
 * Lists the five kinds of form field the forms distinguish.
 */
package app.callbacks;

public enum FormFieldType {
    IMAGE,
    FIELD,
    FETCH,
    MASTER,
    PAY
}
