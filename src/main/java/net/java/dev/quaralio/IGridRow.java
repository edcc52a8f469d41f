package net.java.dev.quaralio;

import javax.swing.JComponent;

/**
 * <p>
 * A row of the grid
 */
public interface IGridRow
{
    /**
     * Puts the component in the next span columns and returns the row so calls can be chained.
     */
    IGridRow add( JComponent component, int span );
}
