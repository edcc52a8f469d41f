package net.java.dev.quaralio;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * <p>
 * Lays a panel out in rows, top to bottom, each as wide as the panel
 */
public class QuaraLio implements LayoutManager
{
    private static final int GAP = 5;
    
    private final JPanel panel;
    
    private final List<Row> rows = new ArrayList<Row>();
    
    private LabelAlignment labelAlignment = LabelAlignment.LEFT;
    
    private boolean consistentWidth = true;
    
    public QuaraLio( JPanel panel )
    {
        this.panel = panel;
        panel.setLayout( this );
    }
    
    /**
     * Starts a row below the rows already there.
     */
    public IRowCreator row()
    {
        return new IRowCreator()
        {
            public IGridRow grid() { return new GridRow(); }
            
            public INonGridRow left() { return new NonGridRow( Tag.LEFT ); }
            
            public INonGridRow center() { return new NonGridRow( Tag.CENTER ); }
            
            public INonGridRow right() { return new NonGridRow( Tag.RIGHT ); }
            
            public IBarRow bar() { return new BarRow(); }
        };
    }
    
    /**
     * JLabels placed in grid rows from now on take this horizontal alignment.
     */
    public void labelAlignment( LabelAlignment alignment )
    {
        labelAlignment = alignment;
    }
    
    /**
     * Each non-grid row sizes its components by its own widest instead of the widest of all.
     */
    public void withoutConsistentWidthAcrossNonGridRows()
    {
        consistentWidth = false;
    }
    
    // layout manager
    
    public void addLayoutComponent( String name, Component component ) {}
    
    public void removeLayoutComponent( Component component ) {}
    
    public Dimension minimumLayoutSize( Container parent )
    {
        return preferredLayoutSize( parent );
    }
    
    public Dimension preferredLayoutSize( Container parent )
    {
        Insets insets = parent.getInsets();
        int width = 0;
        int height = GAP;
        for ( Row row : rows )
        {
            width = Math.max( width, row.preferredWidth() );
            height += row.height() + GAP;
        }
        return new Dimension( width + 2 * GAP + insets.left + insets.right, height + insets.top + insets.bottom );
    }
    
    public void layoutContainer( Container parent )
    {
        Insets insets = parent.getInsets();
        int width = parent.getWidth() - insets.left - insets.right - 2 * GAP;
        int y = insets.top + GAP;
        for ( Row row : rows )
        {
            int height = row.height();
            row.place( insets.left + GAP, y, width, height );
            y += height + GAP;
        }
    }
    
    // rows
    
    private int gridColumns()
    {
        int columns = 1;
        for ( Row row : rows )
            if ( row instanceof GridRow ) columns = Math.max( columns, ((GridRow) row).columns() );
        return columns;
    }
    
    /**
     * Width of slots of the given width side by side, an empty slot standing for a gap.
     */
    private static int runWidth( List<JComponent[]> group, int unit )
    {
        int width = 0;
        for ( JComponent[] slot : group ) width += ( slot.length == 0 ? 0 : unit ) + GAP;
        return Math.max( 0, width - GAP );
    }
    
    private static void placeRun( List<JComponent[]> group, int unit, int x, int y, int height )
    {
        for ( JComponent[] slot : group )
        {
            int width = ( unit - ( slot.length - 1 ) * GAP ) / Math.max( 1, slot.length );
            for ( int i = 0; i < slot.length; i++ )
                slot[i].setBounds( x + i * ( width + GAP ), y, width, height );
            x += ( slot.length == 0 ? 0 : unit ) + GAP;
        }
    }
    
    private static int align( Tag side, int x, int width, int runWidth )
    {
        if ( side == Tag.LEFT ) return x;
        return side == Tag.CENTER ? x + ( width - runWidth ) / 2 : x + width - runWidth;
    }
    
    private abstract class Row
    {
        /**
         * Slots of all groups of the row, each holding the components that share it.
         */
        final List<JComponent[]> slots = new ArrayList<JComponent[]>();
        
        boolean shared = true;
        
        Row()
        {
            rows.add( this );
        }
        
        JComponent[] slot( JComponent ... components )
        {
            slots.add( components );
            for ( JComponent component : components ) panel.add( component );
            return components;
        }
        
        int height()
        {
            int height = 0;
            for ( JComponent[] slot : slots )
                for ( JComponent component : slot ) height = Math.max( height, component.getPreferredSize().height );
            return height;
        }
        
        int widest()
        {
            int widest = 0;
            for ( JComponent[] slot : slots )
            {
                int width = -GAP;
                for ( JComponent component : slot ) width += component.getPreferredSize().width + GAP;
                widest = Math.max( widest, width );
            }
            return widest;
        }
        
        /**
         * Width of a slot: the widest of all shared rows, or of this row alone.
         */
        int unit()
        {
            if ( !shared || !consistentWidth ) return widest();
            int unit = 0;
            for ( Row row : rows )
                if ( row.shared ) unit = Math.max( unit, row.widest() );
            return unit;
        }
        
        abstract int preferredWidth();
        
        abstract void place( int x, int y, int width, int height );
    }
    
    private class GridRow extends Row implements IGridRow
    {
        private final List<Integer> spans = new ArrayList<Integer>();
        
        GridRow()
        {
            shared = false;
        }
        
        public IGridRow add( JComponent component, int span )
        {
            if ( component instanceof JLabel )
                ((JLabel) component).setHorizontalAlignment(
                        labelAlignment == LabelAlignment.RIGHT ? SwingConstants.RIGHT : SwingConstants.LEFT );
            slot( component );
            spans.add( span );
            return this;
        }
        
        int columns()
        {
            int columns = 0;
            for ( int span : spans ) columns += span;
            return columns;
        }
        
        int preferredWidth()
        {
            int width = 0;
            for ( Row row : rows )
            {
                if ( !( row instanceof GridRow ) ) continue;
                List<Integer> rowSpans = ((GridRow) row).spans;
                for ( int i = 0; i < rowSpans.size(); i++ )
                    width = Math.max( width, ( row.slots.get( i )[0].getPreferredSize().width + rowSpans.get( i ) - 1 ) / rowSpans.get( i ) );
            }
            return gridColumns() * ( width + GAP ) - GAP;
        }
        
        void place( int x, int y, int width, int height )
        {
            int columns = gridColumns();
            int column = 0;
            for ( int i = 0; i < spans.size(); i++ )
            {
                int left = x + column * ( width + GAP ) / columns;
                column += spans.get( i );
                int right = x + column * ( width + GAP ) / columns - GAP;
                slots.get( i )[0].setBounds( left, y, right - left, height );
            }
        }
    }
    
    private class NonGridRow extends Row implements INonGridRow
    {
        private final Tag side;
        
        private final List<JComponent[]> group = new ArrayList<JComponent[]>();
        
        private boolean fill;
        
        NonGridRow( Tag side )
        {
            this.side = side;
        }
        
        public INonGridRow fill()
        {
            fill = true;
            return this;
        }
        
        public INonGridRow add( JComponent ... components )
        {
            for ( JComponent component : components ) group.add( slot( component ) );
            return this;
        }
        
        public INonGridRow addMulti( JComponent ... components )
        {
            group.add( slot( components ) );
            return this;
        }
        
        public INonGridRow withOwnRowWidth()
        {
            shared = false;
            return this;
        }
        
        int preferredWidth()
        {
            return runWidth( group, unit() );
        }
        
        void place( int x, int y, int width, int height )
        {
            int unit = fill ? ( width + GAP ) / Math.max( 1, group.size() ) - GAP : unit();
            placeRun( group, unit, align( side, x, width, runWidth( group, unit ) ), y, height );
        }
    }
    
    private class BarRow extends Row implements IBarRow
    {
        private final Map<Tag, List<JComponent[]>> groups = new EnumMap<Tag, List<JComponent[]>>( Tag.class );
        
        private Tag last = Tag.LEFT;
        
        BarRow()
        {
            for ( Tag tag : Tag.values() ) groups.put( tag, new ArrayList<JComponent[]>() );
        }
        
        public IBarRow left( JComponent ... components )
        {
            return add( Tag.LEFT, components );
        }
        
        public IBarRow center( JComponent ... components )
        {
            return add( Tag.CENTER, components );
        }
        
        public IBarRow right( JComponent ... components )
        {
            return add( Tag.RIGHT, components );
        }
        
        public IBarRow add( JComponent component, Tag name )
        {
            return add( name, component );
        }
        
        public IBarRow gap()
        {
            groups.get( last ).add( new JComponent[0] );
            return this;
        }
        
        public IBarRow withOwnRowWidth()
        {
            shared = false;
            return this;
        }
        
        private IBarRow add( Tag name, JComponent ... components )
        {
            for ( JComponent component : components ) groups.get( name ).add( slot( component ) );
            last = name;
            return this;
        }
        
        int preferredWidth()
        {
            int width = 0;
            for ( List<JComponent[]> group : groups.values() ) width += runWidth( group, unit() ) + GAP;
            return width - GAP;
        }
        
        void place( int x, int y, int width, int height )
        {
            int unit = unit();
            for ( Tag tag : Tag.values() )
                placeRun( groups.get( tag ), unit, align( tag, x, width, runWidth( groups.get( tag ), unit ) ), y, height );
        }
    }
}
