/*
 * Edits the frequency nodes of a complex varistor: each table row holds a frequency in Hz, an
 * amplitude in dB and a phase, and two plots show amplitude and phase over a logarithmic frequency
 * axis. jbInit builds the layout, then creates the ComplexTableModel that is shared by the table,
 * both plots and the save and import actions. A cell edit goes through
 * ComplexTableModel.setValueAt, which fires a cell update that reaches tableChanged and redraws
 * the plots. The model's addRow, insertValueAt and removeRows fire no event, so each button
 * handler redraws the plots itself. The nodes are written to the varistor in current when the
 * popup becomes invisible and after an import, each time followed by notifyPopupClosed.
 */
package filter.editor;

import filter.JCoordSys.CoordSys;
import filter.JCoordSys.LinAxis;
import filter.JCoordSys.LogAxis;
import filter.elements.ComplexVaristor;
import filter.options.ElementFactory;
import filter.resources.Resource;
import filter.utils.ScientificInputVerifier;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;

/**
 * <p>Titel: Filterdesigner</p>
 * <p>Beschreibung: Editorfenster fuer komplexe Eingangswerte</p>
 *
 */
public class ComplexVaristorEditor
    extends LTIElementEditor
    implements TableModelListener{

  // Einige Komponenten
  private JPanel contentPanel = new JPanel();
  private JPanel leftPanel = new JPanel();
  private JPanel rightPanel = new JPanel();
  private BorderLayout borderLayout2 = new BorderLayout();
  private JTable inputTable;
  private BorderLayout borderLayout3 = new BorderLayout();
  private JScrollPane scroller = new JScrollPane();
  private JButton addRow = new JButton();
  private JButton removeRow = new JButton();
  private ComplexTableModel ctm;
  private CoordSys gain,phase;
  private JButton open=new JButton();
  private JButton save=new JButton();
  private Font headline=new Font("Arial",Font.PLAIN,10);

  /**
   * maximale Nominale Frquenz als float
   */
  public static final float FREQUENCY_MAX = 100000.0f;
  /**
   * minimale Nominale Frquenz als float
   */
  public static final float FREQUENCY_MIN= 1f;
  /**
   * maximaler Nominalbetrag als float
   */
  public static final float GAIN_MAX = 3.0f;
  /**
   * minimaler Nominalbetrag als float
   */
  public static final float GAIN_MIN = -120.0f;


  /**
   * Abbruch-Knopf...beendet den Editor ohne jegliche Aktion
   */
  JButton cancel= new JButton();
  JLabel stuetzLabel=new JLabel();
  Border border2;
  Border border3;
  JPanel center=new JPanel();
  JToolBar toolBar2=new JToolBar();
  BorderLayout borderLayout5=new BorderLayout();
  JLabel stuetzLabel1=new JLabel();
  JToolBar dataToolbar=new JToolBar();
  JPanel centerPane=new JPanel();
  Border border4;

  /**
   * default Constructor
   */
  public ComplexVaristorEditor() {
    // Starts from the element that ElementFactory returns for this index; an exception from jbInit
    // is only printed, so construction itself never fails.
    super(ElementFactory.getWantedElement(8));
    try {
      jbInit();
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  /**
   *
   * @param cv ComplexVaristor
   */
  public ComplexVaristorEditor(ComplexVaristor cv) {
    super(cv);
    try {
      jbInit();
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  /**
   * Builds the components and the table, seeds two nodes and draws the first plot; gain, phase and
   * ctm are only set here.
   */
  void jbInit() throws Exception {
    // The two plots share this one frequency axis, from 1 Hz to 100000 Hz; amplitude runs from
    // -120 dB to 3 dB and phase from -180 to 180.
    LogAxis xAxis = new LogAxis(FREQUENCY_MIN,FREQUENCY_MAX,"Frequency [Hz]");
    LinAxis yAxis = new LinAxis(GAIN_MIN,GAIN_MAX,"Amplitude [dB]");
    LinAxis yAxisPhase = new LinAxis(-180,180,"Phase [grad]");
    border2=BorderFactory.createEmptyBorder(5,0,0,0);
    border3=BorderFactory.createMatteBorder(0,0,1,0,Color.gray);
    border4=BorderFactory.createEmptyBorder(50,0,0,0);
    yAxis.switchOrigin();
    yAxisPhase.switchOrigin();
    yAxis.setLabelFont(new Font("Arial",Font.PLAIN,9));
    yAxis.setNumberingEnabled(false);
    xAxis.setLabelingEnabled(false);
    xAxis.setNumberingEnabled(false);
    yAxisPhase.setNumberingEnabled(false);
    yAxisPhase.setLabelFont(new Font("Arial",Font.PLAIN,9));

    gain = new CoordSys(xAxis,yAxis);
    // Each plot is used with one data set, which plotGainAndPhase replaces and
    // plotGainAndPhaseChangedAt reads back as getData()[0].
    gain.setMaxDataEntryCount(1);
    gain.setHighlightingEnabled(false);

    phase = new CoordSys(xAxis,yAxisPhase);
    phase.setMaxDataEntryCount(1);
    phase.setHighlightingEnabled(false);

    gain.setXMarigin(6);
    gain.setYMarigin(2);

    phase.setXMarigin(6);
    phase.setYMarigin(4);


    JPanel csys = new JPanel(new BorderLayout());

    gain.setPreferredSize(new Dimension(90,70));
    phase.setPreferredSize(new Dimension(90,50));
    csys.setLayout(new BorderLayout());
    rightPanel.setLayout(new BorderLayout());

    save.setToolTipText("Werte in Datei speichern");
    save.setText("save");
    open.setToolTipText("Werte von Datei importieren");
    open.setText("import");
    // Each button gets its own adapter object, which calls the matching *_actionPerformed method
    // of this editor.
    save.addActionListener(new ComplexVaristorEditor_save_actionAdapter(this));
    open.addActionListener(new ComplexVaristorEditor_open_actionAdapter(this));

    addRow.setToolTipText("Hinzuf\u00fcgen einer Tabellenzeile");
    removeRow.setToolTipText("L\u00f6schen von selektierten Zeilen");
    cancel.setPreferredSize(new Dimension(90, 23));
    cancel.setText("close");
    cancel.addActionListener(new ComplexVaristorEditor_cancel_actionAdapter(this));
    stuetzLabel.setFont(headline);
    stuetzLabel.setText(" freq. node ");
    stuetzLabel.setForeground(Color.BLUE);
    toolBar2.setOrientation(SwingConstants.VERTICAL);
    toolBar2.setFloatable(false);
    center.setLayout(borderLayout5);
    stuetzLabel1.setForeground(Color.BLUE);
    stuetzLabel1.setText(" Interpolation ");
    stuetzLabel1.setFont(headline);
    dataToolbar.setBorder(null);
    dataToolbar.setFloatable(false);
    centerPane.setBorder(border4);
    csys.add(gain,BorderLayout.CENTER);
    csys.add(phase,BorderLayout.SOUTH);
    csys.add(stuetzLabel1, BorderLayout.NORTH);
    rightPanel.add(center, BorderLayout.NORTH);


    save.setIcon(Resource.Complex_Editor.SAVE_ICON);
    open.setIcon(Resource.Complex_Editor.OPEN_ICON);
    addRow.setIcon(Resource.Complex_Editor.ADD_ICON);
    removeRow.setIcon(Resource.Complex_Editor.REMOVE_ICON);
    cancel.setIcon(Resource.Complex_Editor.CANCEL_ICON);

    this.contentPanel.setPreferredSize(new Dimension(400, 300));
    contentPanel.setLayout(borderLayout2);
    rightPanel.setPreferredSize(new Dimension(100, 10));
    leftPanel.setLayout(borderLayout3);
    addRow.setText("add");
    addRow.addActionListener(new ComplexVaristorEditor_addRow_actionAdapter(this));
    removeRow.setText("remove");
    removeRow.addActionListener(new ComplexVaristorEditor_removeRow_actionAdapter(this));
    contentPanel.add(leftPanel, BorderLayout.CENTER);
    contentPanel.add(rightPanel, BorderLayout.EAST);
    contentPanel.add(dataToolbar, BorderLayout.NORTH);
    dataToolbar.add(open,null);
    dataToolbar.add(save,null);
    dataToolbar.add(cancel,null);
    add(contentPanel, BorderLayout.CENTER);

      //table header
  HeaderRenderer hr = new HeaderRenderer();
  // Keeping the columns in model order matters because tableChanged reads the frequency through
  // inputTable with view column 1, which then equals model column 1.
  DefaultTableColumnModel dtcm=new DefaultTableColumnModel(){
    /**
     * Spaltenverschieben nicht erlaubt...
     * @param row int
     * @param col int
     */
    public void moveColumn(int row,int col){
    }
  };
  DefaultRenderer dr = new DefaultRenderer();

  // The model indices 0 to 3 are the row number, frequency, amplitude and phase; column 0 is
  // rendered by NrRenderer and is never editable in the model.
  TableColumn tcNr=new TableColumn(0);
  tcNr.setHeaderValue("Nr");
  tcNr.setHeaderRenderer(hr);
  tcNr.setCellRenderer(new NrRenderer());
  tcNr.setPreferredWidth(20);

  TableColumn tcFrequenz=new TableColumn(1);
  tcFrequenz.setHeaderValue("Frequency [Hz]");
  tcFrequenz.setHeaderRenderer(hr);
  tcFrequenz.setCellRenderer(dr);
  tcFrequenz.setCellEditor(new DefaultEditor(new ScientificInputVerifier(
                                                                          ComplexVaristorEditor.FREQUENCY_MIN,
                                                                          ComplexVaristorEditor.FREQUENCY_MAX,
                                                                          "Hz", 1.0f)));

  TableColumn tcBetrag= new TableColumn(2);
  tcBetrag.setHeaderValue("Amplitude [dB]");
  tcBetrag.setHeaderRenderer(hr);
  tcBetrag.setCellRenderer(dr);
  tcBetrag.setCellEditor(new DefaultEditor(new ScientificInputVerifier(
                                                                          ComplexVaristorEditor.GAIN_MIN,
                                                                          ComplexVaristorEditor.GAIN_MAX,
                                                                          "dB", 0.0f)));

  TableColumn tcPhase= new TableColumn(3);

  tcPhase.setHeaderValue("Phase [grd]");
  tcPhase.setHeaderRenderer(hr);
  tcPhase.setCellRenderer(dr);
  tcPhase.setCellEditor(new PhaseEditor());

  dtcm.addColumn(tcNr);
  dtcm.addColumn(tcFrequenz);
  dtcm.addColumn(tcBetrag);
  dtcm.addColumn(tcPhase);

  // The table takes its columns from dtcm rather than creating them from the model.
  ctm = new ComplexTableModel();
  inputTable = new JTable(ctm,dtcm);
  inputTable.setDragEnabled(false);
    leftPanel.add(scroller, BorderLayout.CENTER);
    scroller.getViewport().add(inputTable, null);
    center.add(stuetzLabel,BorderLayout.NORTH);
    center.add(toolBar2,BorderLayout.CENTER);
    toolBar2.add(addRow,null);
    toolBar2.add(removeRow,null);
    rightPanel.add(centerPane,BorderLayout.CENTER);

    if (xAxis != null)
      rightPanel.add(csys,BorderLayout.SOUTH);

  // Seeds one node at each end of the frequency range with 0 dB and phase 0; because addRow fires
  // no event, the first plot is drawn explicitly below.
  ctm.addRow(new ComplexVaristorValue(FREQUENCY_MIN,0,0));
  ctm.addRow(new ComplexVaristorValue(FREQUENCY_MAX,0,0));
  ctm.addTableModelListener(this);
  ctm.plotGainAndPhase(gain,phase);

  }


  /**
   * @param e PopupMenuEvent
   */
  public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
  }

  /**
   * meldet das Schliessen des Popups weiter
   * @param e PopupMenuEvent
   */
  public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
    // The table's nodes reach the varistor, then closing is passed on through notifyPopupClosed.
    ((ComplexVaristor) current).setValues(ctm.getValues());
    notifyPopupClosed();
  }

  /**
   * @param e PopupMenuEvent
   */
  public void popupMenuCanceled(PopupMenuEvent e) {
  }

  /**
   * aktualisiert die Diagramme nach einer Aenderung in der Tabelle
   * @param e TableModelEvent
   */
  public void tableChanged(TableModelEvent e){
    // The frequency is read before the branch because plotGainAndPhaseChangedAt finds the point to
    // change by this x value; after a rejected frequency edit it is still the old value.
    float freq = ((Float)inputTable.getValueAt(e.getFirstRow(),1)).floatValue();
    // A frequency edit can move the point along the axis, so the whole plot is rebuilt and sorted;
    // if setValueAt refused a duplicate frequency, its message is shown instead and the plot stays
    // as it is.
    if (e.getColumn()==1) {

      // Wenn Meldungen
      if (ctm.hasErrors()) {
        // Fehlermeldungen ausgeben
        JOptionPane.showMessageDialog(this,
          ctm.getErrors(),"Error",JOptionPane.ERROR_MESSAGE);
      }else{
        ctm.plotGainAndPhase(gain,phase);
      }
    }else {
      // An amplitude or phase edit keeps the frequency, so only the point at freq is replaced; for
      // example, setting row 0 to -3 dB changes the point at 1 Hz to (1, -3).
      ctm.plotGainAndPhaseChangedAt(freq,e.getFirstRow(),gain,phase);
    }
  }


  /**
   * liefert die nächste freie ganzzahlige Frequenz als float zurück,
   * 0 wenn keine mehr frei ist
   * @return float
   */
  public float getNextFreeFrequency(){

    // Steps through the whole numbers 1, 2, 3 and so on up to 100000; a float counts these
    // exactly, so no value is skipped. With only the seed nodes 1 and 100000 it returns 2.
    for (float i=ComplexVaristorEditor.FREQUENCY_MIN;
      i<=ComplexVaristorEditor.FREQUENCY_MAX;i+=1) {
      if(!ctm.isFrequencyAlreadyDefined(i)){
        return i;
      }
    }
    // 0 is below FREQUENCY_MIN, so it can never be a node and serves as the sign that every
    // integer frequency is taken.
    return 0;
  }

  /**
   *
   * @param e ActionEvent
   */
  void addRow_actionPerformed(ActionEvent e) {
    float nff = getNextFreeFrequency();

    if (nff != 0) {
      // With no selection the node goes to the end; otherwise it goes just below the selected row,
      // so the table order need not be sorted, while the plot sorts its points itself.
      if (inputTable.getSelectedRow() == -1) {
        ctm.addRow(new ComplexVaristorValue(nff, 0, 0));
      }
      else {
        ctm.insertValueAt(inputTable.getSelectedRow()+1,
          new ComplexVaristorValue(nff, 0, 0));
      }
      // insertValueAt and addRow fire no table event, so the view and both plots are refreshed
      // here.
      inputTable.revalidate();
      ctm.plotGainAndPhase(gain,phase);
    }
    else{
      JOptionPane.showMessageDialog(this,
        "All integer frequencies are occupied.\nEs wird kein Datensatz hinzugef\u00fcgt!"+
        "\nUm das Problem zu beheben, weisen Sie bitte einer vorhandenen"+
        "\nFrequenz-St\u00fctzstelle einen Gleitkommawert zu.","Fehler",JOptionPane.ERROR_MESSAGE);
    }
  }

  /**
   *
   * @param e ActionEvent
   */
  void removeRow_actionPerformed(ActionEvent e) {
    // An edit still open is discarded so that its value is not written into a row whose index
    // moves once rows are removed.
    if (inputTable.isEditing()) {
      inputTable.getCellEditor().cancelCellEditing();
    }
    int[] rows = inputTable.getSelectedRows();
    // getSelectedRows lists rows in ascending order and removeRows deletes from the last one back,
    // so the indices not yet handled stay valid; for example, rows 1 and 3 are removed as 3, then
    // 1.
    ctm.removeRows(rows);
    inputTable.clearSelection();
    inputTable.revalidate();

    ctm.plotGainAndPhase(gain,phase);
  }

  /**
   * Writes the table's nodes to a file the user picks.
   * @param e ActionEvent
   */
  void save_actionPerformed(ActionEvent e) {
    File f = getSaveDialogFile();
    // A cancelled dialog returns null, and then nothing is written.
    if (f == null) return;
    // One node a line: frequency, amplitude and phase.
    try (PrintWriter out = new PrintWriter(new FileWriter(f))) {
      ComplexVaristorValue[] values = ctm.getValues();
      for (int i=0;i<values.length;i++) {
        // The model keeps floats, which are widened to double here, so the seed node at 1 Hz is
        // written as "1.0 0.0 0.0".
        out.println(values[i].getFrequency()+" "+values[i].getGain()+" "+values[i].getPhase());
      }
    } catch (IOException ex) {
      // Only a failure to open the file reaches this point, since PrintWriter records its own
      // write errors instead of throwing them.
      JOptionPane.showMessageDialog(this,ex.getMessage(),"Fehler",JOptionPane.ERROR_MESSAGE);
    }
  }

  /**
   * Reads a file written by save into the table; a file that is not such a list leaves the
   * table as it was.
   * @param e ActionEvent
   */
  void open_actionPerformed(ActionEvent e) {
    File f = getOpenDialogFile();
    if (f == null) return;
    // The whole file is parsed into this list before the table is touched, so a bad line leaves
    // the table unchanged.
    Vector values = new Vector();
    try (BufferedReader in = new BufferedReader(new FileReader(f))) {
      String line;
      while ((line = in.readLine()) != null) {
        // Blank lines are skipped; every other line must split on runs of white space into exactly
        // three numbers.
        if (line.trim().length() == 0) continue;
        String[] v = line.trim().split("\\s+");
        if (v.length != 3) throw new NumberFormatException(line);
        values.add(new ComplexVaristorValue(Double.parseDouble(v[0]),
          Double.parseDouble(v[1]),Double.parseDouble(v[2])));
      }
      // A file with no nodes is rejected like a malformed one, so the table is never emptied by an
      // import.
      if (values.size() == 0) throw new NumberFormatException("");
    } catch (IOException | NumberFormatException ex) {
      JOptionPane.showMessageDialog(this,"Die Datei "+f.getName()+" ist keine St\u00fctzstellenliste.",
        "Fehler",JOptionPane.ERROR_MESSAGE);
      return;
    }
    // An open edit is dropped so that it cannot be written into the replaced rows.
    if (inputTable.isEditing()) {
      inputTable.getCellEditor().cancelCellEditing();
    }
    // Lists every row index 0 to n-1, so removeRows empties the table from the last row back.
    int[] rows = new int[ctm.getRowCount()];
    for (int i=0;i<rows.length;i++) rows[i] = i;
    ctm.removeRows(rows);
    // Nodes keep their file order in the table; the plot sorts them.
    for (int i=0;i<values.size();i++) {
      ctm.addRow((ComplexVaristorValue) values.get(i));
    }
    inputTable.clearSelection();
    inputTable.revalidate();
    ctm.plotGainAndPhase(gain,phase);
    // The file dialog closes the editor before the table is filled, so the nodes are handed on here.
    ((ComplexVaristor) current).setValues(ctm.getValues());
    notifyPopupClosed();
  }

  /**
   * Returns the chosen file, or null when the dialog is not approved.
   */
  public File getSaveDialogFile() {
    JFileChooser fchoose = new JFileChooser();
    if (fchoose.showSaveDialog(this) == JFileChooser.APPROVE_OPTION) {
      return fchoose.getSelectedFile();
    }
    return null;
  }

  /**
   * Returns the chosen file, or null when the dialog is not approved.
   */
  public File getOpenDialogFile() {
    JFileChooser fchoose = new JFileChooser();
    if (fchoose.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
      return fchoose.getSelectedFile();
    }
    return null;
  }

  /**
   *
   * @param e ActionEvent
   */
  void cancel_actionPerformed(ActionEvent e) {
    // Only hides the editor; this handler itself writes nothing to the varistor.
    setVisible(false);
  }

}
