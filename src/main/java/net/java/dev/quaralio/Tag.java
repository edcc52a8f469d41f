package net.java.dev.quaralio;

/**
 * <p>
 * Names the group of a bar row
 */
public enum Tag
{
    LEFT,
    CENTER,
    RIGHT
}
