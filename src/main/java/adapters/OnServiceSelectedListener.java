package adapters;

/** A report screen told which service row was picked (service code and name). */
public interface OnServiceSelectedListener {
    void onServiceSelected(String sercode, String sernm);
}
