/*
 * An empty interface that bounds the view type a presenter holds.
 */
package cz.talsator.massdkandroid;

public interface BaseView {
}
