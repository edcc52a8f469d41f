package net.java.dev.quaralio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.swing.JButton;
import javax.swing.JPanel;

import org.junit.Test;

public class QuaraLioTest
{
    private final JPanel panel = new JPanel();
    
    private final QuaraLio layout = new QuaraLio( panel );
    
    private final JButton a = new JButton( "a" ), wide = new JButton( "a wide button" ), b = new JButton( "b" ),
            c = new JButton( "c" ), d = new JButton( "d" ), e = new JButton( "e" ), f = new JButton( "f" );
    
    @Test
    public void nonGridRowsSitAtTheirSideAndShareOneWidth()
    {
        layout.row().left().add( a, wide );
        layout.row().center().add( b );
        layout.row().right().add( c );
        layout.row().left().fill().add( d, e );
        layout.row().left().withOwnRowWidth().add( f );
        lay( 400 );
        
        int unit = wide.getPreferredSize().width;
        assertEquals( unit, a.getWidth() );
        assertEquals( unit, b.getWidth() );
        assertEquals( unit, c.getWidth() );
        assertEquals( f.getPreferredSize().width, f.getWidth() );
        assertEquals( a.getX(), 400 - c.getX() - c.getWidth() );
        assertEquals( 200, b.getX() + b.getWidth() / 2, 1 );
        assertEquals( a.getX(), d.getX() );
        assertEquals( 400 - d.getX(), e.getX() + e.getWidth(), 1 );
        assertEquals( d.getWidth(), e.getWidth(), 1 );
    }
    
    @Test
    public void withoutConsistentWidthEachRowTakesItsOwnWidest()
    {
        layout.withoutConsistentWidthAcrossNonGridRows();
        layout.row().left().add( wide );
        layout.row().left().add( a );
        lay( 400 );
        
        assertEquals( a.getPreferredSize().width, a.getWidth() );
    }
    
    @Test
    public void barRowPlacesEachGroupAtItsSide()
    {
        layout.row().bar().left( a ).center( b ).right( c ).gap().add( d, Tag.RIGHT ).right( e );
        lay( 400 );
        
        assertEquals( a.getX(), 400 - e.getX() - e.getWidth() );
        assertEquals( 200, b.getX() + b.getWidth() / 2, 1 );
        assertTrue( c.getX() < d.getX() && d.getX() < e.getX() );
        assertTrue( d.getX() - c.getX() > e.getX() - d.getX() );
    }
    
    private void lay( int width )
    {
        panel.setSize( width, panel.getPreferredSize().height );
        panel.doLayout();
    }
}
