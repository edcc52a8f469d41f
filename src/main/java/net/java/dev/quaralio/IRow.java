package net.java.dev.quaralio;

/**
 * <p>
 * A row of the layout
 */
public interface IRow
{
}
