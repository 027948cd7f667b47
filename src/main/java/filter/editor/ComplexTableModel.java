package filter.editor;

import filter.JCoordSys.CoordSys;
import filter.JCoordSys.CoordSysData;
import filter.JCoordSys.DataTupel;
import filter.utils.Units;

import java.util.Vector;

import javax.swing.table.AbstractTableModel;

/**
 * <p>Titel: Filterdesigner</p>
 * <p>Beschreibung: TableModel für Eingabe von komplexen Größen bzw. Daten</p>
 *
 * Das Datenmodell der Klasse besteht aus Vektoren, für jede Spalte einen.
 * Die erste Spalte dient nur der Zeilennummerierung, die weiteren Spalten
 * halten Frequenz, Betrag und Phase.
 */
public class ComplexTableModel extends AbstractTableModel{

  /**
   * Datenhalter, jede Spalte stellt ein Vektor dar
   */
  private Vector[] colVector;

  /**
   * Fehlermeldung
   */
  private String errors="";


  /**
   * legt fuer jede Spalte einen leeren Vektor an
   */
  public ComplexTableModel() {
    // The column count is fixed before the vectors are created. All four vectors always grow and
    // shrink together, so one row index addresses one entry in every column.
    int cc = getColumnCount();
    colVector = new Vector[cc];
    for (int i=0;i<cc;i++) {
      colVector[i] = new Vector();
    }
  }

  /**
   * fügt eine neue Zeile entsprechend den Daten an Stelle row an
   * @param row int
   * @param c ComplexVaristorValue
   */
  public void insertValueAt(int row,ComplexVaristorValue c)  {
    // Column 0 only holds a placeholder. getValueAt derives the shown row number from the index
    // instead.
    colVector[0].insertElementAt(new Float(0),row);
    colVector[1].insertElementAt(new Float(c.getFrequency()),row);
    colVector[2].insertElementAt(new Float(c.getGain()),row);
    colVector[3].insertElementAt(new Float(c.getPhase()),row);
  }

  /**
   * liefert wahr, wenn  frequency bereits als Frequenz vorkommt
   * @param frequency float
   * @return boolean
   */
  public boolean isFrequencyAlreadyDefined(float frequency) {
    return (getFrequencyPosition(frequency)!=-1);
  }

  /**
   * liefert Reihennummer, wenn  frequency bereits als Frequenz vorkommt
   * @param frequency float
   * @return int
   */
  private int getFrequencyPosition(float frequency) {
    // This is a linear scan with exact float comparison, so 100.0 and 100.00001 count as different
    // frequencies. It returns the first matching row, or -1 if there is none or the table is
    // empty.
    for (int i=0;i<colVector[0].size();i++) {
      if (((Float)colVector[1].get(i)).floatValue()==frequency) {
        return i;
      }
    }
      return -1;
  }

  /**
   * Anzahl der Reihen in diesem Model
   * @return the number of rows in the model
   */
  public int getRowCount() {
    return colVector[0].size();
  }

  /**
   * Anzahl der Spalten in diesem Model
   * @return the number of columns in the model
   */
  public int getColumnCount() {
    return 4;
  }

  /**
   * entfernt alle Zeilen rows
   * @param rows das Array von int, welches gelöschte Zeilen beinhaltet
   */
  public void removeRows(int[] rows){
    // Rows are removed from the end of the array backwards, so lower indices stay valid as long as
    // rows is sorted ascending. For example, with {1,3}, row 3 goes first, then row 1.
    for (int i=rows.length-1;i>=0;i--) {
      removeRow(rows[i]);
    }
  }

  /**
   * Entfernen einer Zeile
   * @param row die zu löschende Zeile
   */
  public void removeRow(int row) {
    // The same index is removed from every column vector so they stay aligned.
    int cc = getColumnCount();
    for (int i=0;i<cc;i++) {
      colVector[i].remove(row);
    }
  }

  /**
   * fuegt den Wert c als letzte Zeile hinzu.
   * @param c der Wert
   */
  public void addRow(ComplexVaristorValue c) {
    colVector[0].add(new Float(0));
    colVector[1].add(new Float(c.getFrequency()));
    colVector[2].add(new Float(c.getGain()));
    colVector[3].add(new Float(c.getPhase()));
  }


  /**
   * Bode-Darstellung für Amplitude und Phase. Aktualisiert nur den Punkt bei
   * der Frequenz freq mit den Werten aus Zeile row.
   * @param freq float Frequenz des geaenderten Punktes
   * @param row int die geaenderte Zeile
   * @param gainSys CoordSys Das Diagramm für die Darstellung der Amplitude
   * @param phaseSys CoordSys Das Diagramm für die Darstellung der Phase
   */
  public void plotGainAndPhaseChangedAt(float freq,int row,CoordSys gainSys, CoordSys phaseSys) {
    // ToDo: plotGainAndPhase effizienter gestalten und Aufrufe verkuerzen
    CoordSysData gainCdat = gainSys.getData()[0];
    CoordSysData phaseCdat = phaseSys.getData()[0];

    // freq must already be an x value in the gain series. The phase series is updated at the same
    // index i as the gain series.
    boolean found = false;
    int i=0;
    while (!found) {
      if (freq==gainCdat.getDataAt(i).getX()) {
        float gain = ((Float)colVector[2].get(row)).floatValue();
        float phase = ((Float)colVector[3].get(row)).floatValue();
        gainCdat.setDataAt(new DataTupel(freq,gain),i);
        phaseCdat.setDataAt(new DataTupel(freq,phase),i);
        found = true;
      }
      i++;
    }
    gainSys.addCoordSysData(gainCdat);
    phaseSys.addCoordSysData(phaseCdat);
    gainSys.repaint();
    phaseSys.repaint();
  }

  /**
   * Bode-Darstellung für Amplitude und Phase. Sortiert werden die Eintraege vor der
   * Darstellung.
   * @param gainSys CoordSys Das Diagramm für die Darstellung der Amplitude
   * @param phaseSys CoordSys Das Diagramm für die Darstellung der Phase
   */
  public void plotGainAndPhase(CoordSys gainSys, CoordSys phaseSys) {
    // ToDo: plotGainAndPhase effizienter gestalten und Aufrufe verkuerzen
    CoordSysData gainCdat = new CoordSysData();
    CoordSysData phaseCdat = new CoordSysData();

    // Points are taken in table order, which can be arbitrary because new rows may be inserted
    // after the selection. That is why both series are sorted before they are shown.
    for (int i=0;i<colVector[0].size();i++) {
      float freq = ((Float)colVector[1].get(i)).floatValue();
      float gain = ((Float)colVector[2].get(i)).floatValue();
      float phase = ((Float)colVector[3].get(i)).floatValue();
      gainCdat.addData(new DataTupel(freq,gain));
      phaseCdat.addData(new DataTupel(freq,phase));
    }
    gainCdat.sort();
    phaseCdat.sort();
    // The old data is removed first so each diagram shows only the freshly built series.
    gainSys.removeCoordSysData();
    gainSys.addCoordSysData(gainCdat);
    phaseSys.removeCoordSysData();
    phaseSys.addCoordSysData(phaseCdat);
    gainSys.repaint();
    phaseSys.repaint();
  }

  /**
   * liefere Tabelle als ComplexVaristorValue[]
   * @return ComplexVaristorValue[] die Zeilen als Frequenz-Betrag-Phase-Werte
   */
  public ComplexVaristorValue[] getValues(){

    // The array length equals the row count, so an empty table yields an empty array. The stored
    // floats are widened to double.
    ComplexVaristorValue[] cvv = new ComplexVaristorValue[colVector[0].size()];
    for (int i=0;i<cvv.length;i++) {
      float freq = ((Float)colVector[1].get(i)).floatValue();
      float gain = ((Float)colVector[2].get(i)).floatValue();
      float phase = ((Float)colVector[3].get(i)).floatValue();

      cvv[i] = new ComplexVaristorValue(freq,gain,phase);
    }
    return cvv;
  }


  /**
   *
   * @param row the row whose value is to be queried
   * @param col the column whose value is to be queried
   * @return the value Object at the specified cell
   */
  public Object getValueAt(int row,int col) {

    // Row numbers are 1-based and computed from the index, so they renumber themselves after
    // inserts and removals.
    if (col==0) {
      return String.valueOf(row+1);
    }else{
      return colVector[col].get(row);
    }
  }

  /**
   * liefert wahr, wenn Fehler aufgetreten sind
   * @return boolean
   */
  public boolean hasErrors () {
    if (errors=="") {
      return false;
    }else{
      return true;
    }
  }
  /**
   * liefert errors zurück
   * @return String
   */
  public String getErrors() {
    return errors;
  }

  /**
   * Erlaubt die Einträge in den Feldern zu ändern
   * @param o java.lang.Object
   * @param row int
   * @param col int
   */
  public void setValueAt(Object o,int row,int col) {
    // errors is cleared on every edit, so hasErrors and getErrors only reflect the last setValueAt
    // call.
    errors = "";
    if (col==1) {
      // A frequency already used by another row is refused and only reported through errors.
      // Re-entering a row's own frequency changes nothing and fires no update.
      int fpos = getFrequencyPosition(Units.getFloatValueFromInput(o.toString()));

      if (fpos!=row) {
        if (fpos!=-1) {
          errors = new StringBuffer()
              .append("St\u00fctzstelle bei ")
              .append(o.toString())
              .append("Hz exsistiert bereits.")
              .toString();
        }else{
          colVector[col].setElementAt(new Float(Units.getFloatValueFromInput(o.toString())),row);
        }
        // The update event fires even for a refused edit, so the listener gets the chance to show
        // the error.
        super.fireTableCellUpdated(row,col);
      }
    }else{
      // Gain and phase are stored without a duplicate check. Their ranges are bounded by the
      // column editors.
      colVector[col].setElementAt(new Float(Units.getFloatValueFromInput(o.toString())),row);
      super.fireTableCellUpdated(row,col);
    }
  }


  /**
   * Abfrage auf Spaltentyp möglich. Dadurch mindestens für die erste
   * Spalte eine nichtEditierbare Cell.
   * @param row int
   * @param col int
   * @return boolean
   */
  public boolean isCellEditable(int row,int col) {
    // Column 0 is derived from the row index and therefore never editable.
    if (col==0) {
      return false;
    }else{
      return true;
    }
  }

}
