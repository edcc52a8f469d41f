package net.java.dev.quaralio;

/**
 * <p>
 * Horizontal alignment of the labels placed in grid rows
 */
public enum LabelAlignment
{
    LEFT,
    RIGHT
}
