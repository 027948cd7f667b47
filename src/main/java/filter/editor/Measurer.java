package filter.editor;

import filter.JCoordSys.Axis;
import filter.JCoordSys.CoordSys;
import filter.JCoordSys.CoordSysData;
import filter.JCoordSys.DataTupel;
import filter.JCoordSys.LinAxis;
import filter.JCoordSys.LogAxis;
import filter.elements.LTIBlock;
import filter.elements.SourceBlock;
import filter.utils.Complex;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * Tool that measures amplitude in a designated point of the filterset
 */
public class Measurer extends JFrame {
	
  BorderLayout borderLayout1 = new BorderLayout();
  private LTIBlock measureBlock;

  public Measurer( LTIBlock measureBlock ) {
    this.measureBlock = measureBlock;
    try  {
      jbInit();
    }
    catch (Exception ex)  {
      ex.printStackTrace();
    }
  }
  /**
   * Component initialization.
   */
  void jbInit() throws Exception {
    this.getContentPane().setLayout(borderLayout1);
		JPanel contentPane;
     contentPane = new JPanel();
    this.getContentPane().add(contentPane);
    
    Axis xAxis = new LogAxis(10,100000,"Frequency [Hz] >");
    // The y range spans -60 to +3 dB, matching the attenuator slider's 60 dB reach.
    Axis yAxis = new LinAxis(-60,3,"U out / U in [dB] >");
    xAxis.setNumberCountAfterComma(1);
    yAxis.setNumberCountAfterComma(0);
    yAxis.switchOrigin();
    CoordSys csys = new CoordSys(xAxis,yAxis);

    contentPane.setPreferredSize(new Dimension(400, 400));
    csys.setPreferredSize(new Dimension(400,200));
    
    contentPane.setLayout(new BorderLayout());
    
    CoordSysData cdat = generateValuesLog();
    csys.addCoordSysData( cdat );
    contentPane.add(csys, BorderLayout.CENTER);
  }
  
  /**
   * Walks upstream through getPrevious; the chain must contain a SourceBlock before measureBlock.
   */
  public SourceBlock getSourceBlock(){
	  LTIBlock testBlock = measureBlock;
	  while( !(testBlock instanceof SourceBlock) ){
	    testBlock = testBlock.getPrevious();
	  }
	  return (SourceBlock) testBlock;
  }

  public CoordSysData generateValuesLog(){

    CoordSysData cdat1 = new CoordSysData();    
    SourceBlock sblock = getSourceBlock();
    Complex result;

  
    //LAUFVARIABLE
    double startValue = 10; //HZ
    double endValue = 200000; //Hz
    
    DataTupel current;
    double start   = LogAxis.log10( startValue );
    double end     = LogAxis.log10( endValue );

    // x steps in whole decades from log10(10) = 1 while x < log10(200000) ≈ 5.3, so decades start
    // at 10^1 through 10^5.
    for (double x=start;x<end;x++){  

      // Each decade gets about 90 points, i = 1.0 to 9.9 in steps of 0.1; floating-point drift can
      // add one more.
      for (double i=1;i<10;i+=.1){
        double value = Math.pow(10, x) * i;
        double omega = 2 * Math.PI * value;
				result = null;


        double val2 = 10 * LogAxis.log10( result.getBetrag() );

        current = new DataTupel( value , val2 );
        cdat1.addData( current );
      }
    }
    return cdat1;
  }

}
