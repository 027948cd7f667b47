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
import filter.utils.FourPortMatrix;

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
  private double startValue;
  private double endValue;

  /**
   * @param startValue lowest frequency of the plot in Hz
   * @param endValue highest frequency of the plot in Hz
   */
  public Measurer( LTIBlock measureBlock, double startValue, double endValue ) {
    this.measureBlock = measureBlock;
    this.startValue = startValue;
    this.endValue = endValue;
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
    JPanel contentPane = new JPanel();
    this.getContentPane().add(contentPane);
    
    Axis xAxis = new LogAxis(startValue,endValue,"Frequency [Hz] >");
    // The y range spans -60 to +3 dB, matching the attenuator slider's 60 dB reach.
    Axis yAxis = new LinAxis(-60,3,"U out / U in [dB] >");
    xAxis.setNumberCountAfterComma(1);
    yAxis.setNumberCountAfterComma(0);
    yAxis.switchOrigin();
    CoordSys csys = new CoordSys(xAxis,yAxis);

    contentPane.setPreferredSize(new Dimension(400, 400));
    csys.setPreferredSize(new Dimension(400,200));
    
    contentPane.setLayout(new BorderLayout());
    
    csys.addCoordSysData( generateValuesLog() );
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

    CoordSysData cdat = new CoordSysData();
    SourceBlock sblock = getSourceBlock();
    double start   = LogAxis.log10( startValue );
    double end     = LogAxis.log10( endValue );

    // The blocks between the source and this one are the same at every frequency.
    LTIBlock[] blocks = sblock.getBlocksTo(measureBlock);

    // x steps in whole decades from log10(startValue) while x < log10(endValue), so 10 Hz to 100 kHz
    // samples the decades 10^1 through 10^4.
    for (double x=start;x<end;x++){  

      // Each decade gets about 90 points, i = 1.0 to 9.9 in steps of 0.1; floating-point drift can
      // add one more.
      for (double i=1;i<10;i+=.1){
        double value = Math.pow(10, x) * i;
        double omega = 2 * Math.PI * value;
        // A = chain matrices from the source to this block, then this block's load. With the
        // source's Ri in series: U_out / U_0 = 1 / (A11 + Ri * A21).
        FourPortMatrix a = new FourPortMatrix(FourPortMatrix.UNITY_MATRIX);
        for (int k = 0; k < blocks.length; k++)
          a.mulRight(blocks[k].getAMatrixFor(omega));
        a.mulRight(measureBlock.getZMatrixFor(omega));
        Complex ri = sblock.getRi().getZResistance(omega);
        Complex h = Complex.oneDividedBy(Complex.add(a.getC11(), Complex.mul(ri, a.getC21())));
        // |h|^2, the power ratio, so 10 * log10 reads the voltage ratio in dB.
        Complex result = Complex.mul(h, Complex.getConjugate(h));

        double gain = 10 * LogAxis.log10( result.getBetrag() );

        cdat.addData( new DataTupel( value , gain ) );
      }
    }
    return cdat;
  }

}
