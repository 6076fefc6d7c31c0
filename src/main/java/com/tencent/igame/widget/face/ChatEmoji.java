package com.tencent.igame.widget.face;

/**
 * One face of the picker: its picture and the text tag (e.g. "[微笑]") it is written as.
 */
public class ChatEmoji {
    private int id;
    private String character;

    public ChatEmoji() {
    }

    public ChatEmoji(int id, String character) {
        this.id = id;
        this.character = character;
    }

    /** The drawable resource of the face. */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCharacter() {
        return character;
    }

    public void setCharacter(String character) {
        this.character = character;
    }
}
