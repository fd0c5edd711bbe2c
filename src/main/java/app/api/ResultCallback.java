package app.api;

/**
 * onResult passes ant with both a success and an error message. onPrompt passes a prompt with
 * lastlog.
 */
public interface ResultCallback {
    void onResult(int ant, String msgsuccess, String msgerror);
    void onPrompt(String msgprompt, String lastlog);
}
