package lifecycle;

import com.bumptech.glide.manager.RequestManagerTreeNode;

/** Readable alias of com.bumptech.glide.manager.RequestManagerTreeNode (real = the Glide node). */
public class RequestTreeNode {
    public final RequestManagerTreeNode real;

    public RequestTreeNode(RequestManagerTreeNode real) {
        this.real = real;
    }
}
