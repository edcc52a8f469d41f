package net.java.dev.quaralio;

/**
 * Row starters choose the alignment of a row outside the grid, or a bar row.
 */
public interface IRowCreator extends ISubGridStarter
{
    INonGridRow center();
    
    INonGridRow left();
    
    INonGridRow right();
    
    /**
     * A bar row has left, center and right groups.
     */
    IBarRow bar();    
}
