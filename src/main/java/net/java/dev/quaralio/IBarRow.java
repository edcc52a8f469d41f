package net.java.dev.quaralio;

import javax.swing.JComponent;

/**
 * <p>
 * Bar row with left, center and right aligned components
 */
public interface IBarRow
{
    // alignment
    
    IBarRow left( JComponent ... components );
    
    /**
     * Each alignment method returns the row so calls can be chained.
     */
    IBarRow center( JComponent ... components );
    
    IBarRow right( JComponent ... components );
    
    // spacers
    
    IBarRow add( JComponent component, Tag name );
    
    /**
     * Adds spacing between components of the bar.
     */
    IBarRow gap();
    
    
    // dynamic widths
    
    IBarRow withOwnRowWidth();
}
