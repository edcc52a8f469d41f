package net.java.dev.quaralio;

/**
 * Starts a grid row; grid columns line up across all grid rows.
 */
public interface ISubGridStarter
{
    IGridRow grid();
}
