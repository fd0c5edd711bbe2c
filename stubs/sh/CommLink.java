package sh;

import com.pax.gl.commhelper.IComm;

import mn.Link;

/**
 * Stand-in for the PAX ECR protocol library's R8-renamed comm link (obfuscated package sh): a link
 * whose session holds the terminal's IComm, on which the ECR frame protocol sends and receives.
 */
public class CommLink implements Link {
    public final Session session;

    public CommLink(IComm comm) {
        this.session = new Session(comm);
    }

    public static final class Session {
        public final IComm comm;

        public Session(IComm comm) {
            this.comm = comm;
        }
    }
}
