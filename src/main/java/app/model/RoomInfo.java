package app.model;

/**
 * A row of the ticket screens' lists, read by position: a passenger (id = age, name = sex,
 * date = passenger name, status = seat name) or a booking (amount = the cancellation policy text).
 */
public class RoomInfo {

    public String id;
    public String name;
    public String date;
    public String status;
    public String amount;
}
