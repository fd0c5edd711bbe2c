package app.model;

/**
 * One seat of a bus layout (an entry of the seat reply's "data"). available and ladiesSeat are
 * "true"/"false"; selected is "0" (free) or "1" (taken or picked); deck is the seat's zIndex
 * (lower or upper deck).
 */
public class SeatItem {

    public String fare;
    public String baseFare;
    public String available;
    public String deck;
    public String column;
    public String row;
    public String ladiesSeat;
    public String length;
    public String width;
    public String name;
    public String selected;
}
