package calderio;

import com.paxsz.calderio.model.DataModel;

import java.io.ByteArrayOutputStream;

/**
 * Stand-in for the CaldeRio card-reader SDK manager the Fino SDK drives, which is not available.
 * It answers as a reader with a chip card inserted: tags and configuration are accepted (0), the
 * card approves the completion (0), and a tag read gives a 5-byte status header followed by the
 * requested tags, each with an empty value.
 */
public class CaldeRioManager {

    /** The reader's transaction controller. */
    public static class Controller {
        public int completeTransaction() {
            return 0;
        }
    }

    public final Controller controller = new Controller();

    public int setData(DataModel.DataType type, byte[] data, ByteArrayOutputStream response) {
        response.write(0);
        return 0;
    }

    public int getData(DataModel.DataType type, byte[] tags, ByteArrayOutputStream response) {
        response.write(new byte[5], 0, 5);
        for (byte tag : tags) {
            response.write(tag);
            response.write(0);
        }
        return 0;
    }
}
