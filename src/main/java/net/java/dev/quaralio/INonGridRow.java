package net.java.dev.quaralio;

import javax.swing.JComponent;

/**
 * <p>
 * A row outside of any grid
 */
public interface INonGridRow extends IRow
{
    /**
     * Returns the same row so further calls chain.
     */
    INonGridRow fill();
    
    // spacers
    
    INonGridRow add( JComponent ... components );
    /**
     * Several components sharing one slot of the row.
     */
    INonGridRow addMulti( JComponent ... components );
    
    // dynamic widths
    
    INonGridRow withOwnRowWidth();
}
