/*
 * Keeps a private ArrayList of ReceiverInfo entries named items.
 */
package drarevia.me.akaka.bean;

import java.util.ArrayList;

/**
 * 接收人列表
 */
public class Receivers {
    private ArrayList<ReceiverInfo> items;
}
