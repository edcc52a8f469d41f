import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileReader;
import java.io.FileWriter;

import org.jfree.data.xy.XYSeries;
import org.jfree.data.xy.XYSeriesCollection;

/**
 * Restab class for reading (load) and writing (save) dataset for restab project
 */
public class RestabDataReader
{
	/**
	 * Constructor method
	 * boolean info to decide to print Info on stdout
	 */
	public RestabDataReader() throws Exception
	{
		// Info output is on by default; only debug output starts off.
		info=true;
	}
	/**
	 * Method to write Dataset to Text File
	 * @param FileName : Name of the file
	 * @param dataset : XYSeriesCollection dataset
	 */
	public void writeDatasetToFile(String FileName, XYSeriesCollection dataset, String xlabel) throws Exception
	{		
		// Write Dataset to File
		if ( info ) System.out.println("-------------");
		// The file is overwritten rather than appended to, and the writer is closed even when
		// an exception below stops the writing.
		FileWriter fstream = new FileWriter(FileName);
		BufferedWriter bWriter = new BufferedWriter(fstream);
		try
		{
			// The header line is the x column label followed by one tab-separated key per series, e.g.
			// "XValue_t\tA\tB".
			int num_label = dataset.getSeriesCount();
			String line_label = "XValue_" + xlabel;
			for (int iSeries=0; iSeries<num_label; iSeries++)
			{
				Comparable key=dataset.getSeriesKey(iSeries);
				String data_label = key.toString();
				line_label += "\t";
				line_label += data_label;
			}
			line_label += "\n";
			bWriter.write(line_label);
			if ( debug ) System.out.print(line_label);
			// Row count and x values come from series 0, so every series is assumed to hold at least
			// as many items in the same x order; an empty collection fails here.
			int num_point= dataset.getItemCount(0);
			for (int iP=0; iP<num_point; iP++)
			{
				Double PXValue = dataset.getXValue(0, iP);
				String line_values = "" + PXValue;
				for (int iSeries=0; iSeries<num_label; iSeries++)
				{				
					Double PYValue = dataset.getYValue(iSeries, iP);
					line_values += "\t";
					line_values += PYValue;
				}
				line_values += "\n";
				bWriter.write(line_values);
				if ( debug ) System.out.print(line_values);
			}
		}
		finally
		{
			bWriter.close();
		}
	}

	/**
	 * Method to create Dataset from Text File 
	 * @param FileName : Name of the file
	 * @return the dataset (XYSeriesCollection)
	 */
	public XYSeriesCollection readDatasetFromFile(String FileName) throws Exception
	{
		// Open file
		if ( info ) System.out.println("-------------");
		// This line prints even when info is false.
		System.out.println( "Data File : " + FileName );
		BufferedReader bReader = new BufferedReader( new FileReader(FileName) );
		int num_label = 0;
		// Read data label
		try
		{
			String line = bReader.readLine();
			// A file with no lines makes line null and this throws; the first line is always taken as
			// labels, one series per tab-separated field.
			String[] datavalue = line.split("\t");
			String[] datalabel = datavalue;
			int num_field = datavalue.length;
			num_label = num_field;
			if ( info )
			{
				System.out.println( "Number of Labels : " + num_label );
				String PrintLine = "Labels : ";
				for (int i=0; i<num_field; i++)
				{
					String Label = datavalue[i];
					PrintLine += "[" + Label + "]";
				}
				System.out.println( PrintLine );
			}
			// Create in memory of XYSeries Collection from File
			XYSeries myseries[] = new XYSeries[num_label];
			for (int i=0; i<num_label; i++)
				myseries[i] = new XYSeries(datalabel[i]);
			// Read data line by line
			int iline=0;
			// Reading stops at end of file or at the first line whose field count differs from the
			// header.
			while ((line = bReader.readLine()) != null)
			{
				datavalue = line.split("\t");
				num_field = datavalue.length;
				// if data not conform then stop reading
				if ( num_label != num_field ) break;
				// read line and add value to series
				String PrintLine="Line"+iline;
				for (int i=0; i<num_field; i++)
				{
					// A non-numeric field throws NumberFormatException, and the catch below closes the reader.
					double Value = Double.parseDouble(datavalue[i]);
					// The x value is the data line index (0, 1, 2...), not a value from the file, so
					// the first column becomes an ordinary series.
					myseries[i].add(iline, Value);
					PrintLine += "[" + Value + "]";
				}
				if ( debug ) System.out.println( PrintLine );
				// iline increment
				iline++;
			}
			// Close file
			bReader.close();
			if ( info ) System.out.println( "Number of Points : " + iline );
			// Create Dataset from series
			XYSeriesCollection dataset = new XYSeriesCollection();
			for (int i=0; i<num_label; i++)
				dataset.addSeries(myseries[i]);			
			if ( info ) System.out.println("-------------");
			return dataset;
		}
		catch (Exception e)
		{
			// The reader is closed when a line does not parse or the file is empty.
			bReader.close();
			throw e;
		}
	}

	// Option Info
	public boolean info;
	/**
	 * Public flags, so callers can switch printing after construction.
	 */
	public boolean debug=false;
}
