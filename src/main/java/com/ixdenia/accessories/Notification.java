/*
 * Serializable holder for one notification record; read starts false and every other field starts
 * null.
 */
package com.ixdenia.accessories;

import java.io.Serializable;

public class Notification implements Serializable {
    public Long id;
    public String image;
    public String title;
    public Long obj_id;
    public String content;
    public String type;
    public String code;
    public String status;
    public Long created_at;
    public Boolean read = false;

}
