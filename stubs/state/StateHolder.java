package state;

/**
 * Stand-in for an R8-merged library state holder (not available under this name): a flag that
 * app.swipe2.PbocTradeTask's kind 1 clears.
 */
public class StateHolder {
    public boolean state;

    public void setState(boolean state) {
        this.state = state;
    }
}
