/*
 * App families an about screen can be opened for, passed as a Serializable intent extra.
 */
package cz.talsator.massdkandroid.about;

public enum AboutFamily {
    MASTER,
    ANNIE,
    WOMBAY,
    C4D,
    NO_FAMILY
}
