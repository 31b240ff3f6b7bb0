/*
 * Holds one community post for display: the author's nickname and avatar, the text, the time
 * added, two image lists, a list of CommunityTalkMode replies, a like flag, a count, the content
 * id, an ownership marker and a has-talk flag. The three list fields start as empty ArrayLists, so
 * their getters return non-null lists until a setter replaces them. Setters store the given list
 * object itself, not a copy.
 */
package com.drarotra.passenger.mode;

import java.util.ArrayList;
import java.util.List;

public class CommunityModel extends Mode {
    private String nick_name;
    private String word;
    private String addtime;
    private String avatar_src;
    /**
     * image and pic_original are separate lists, and no code here keeps their sizes or order in
     * step.
     */
    private List<String> image = new ArrayList<>();
    private List<String> pic_original = new ArrayList<>();
    private List<CommunityTalkMode> talklist=new ArrayList<>();
    /**
     * iszan is an int, isown a String and havetalk a boolean, so each flag is tested in its own
     * way.
     */
    private int iszan;
    private int count;
    private int content_id;
    private String isown;
    /**
     * Independent of talklist: setting it does not change the list, and filling the list does not
     * set it.
     */
    private boolean havetalk;

    public boolean isHavetalk() {
        return havetalk;
    }

    public void setHavetalk(boolean havetalk) {
        this.havetalk = havetalk;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public List<String> getImage() {
        return image;
    }

    public void setImage(List<String> image) {
        this.image = image;
    }

    public List<CommunityTalkMode> getTalklist() {
        return talklist;
    }

    public void setTalklist(List<CommunityTalkMode> talklist) {
        this.talklist = talklist;
    }

    public int getIszan() {
        return iszan;
    }

    public void setIszan(int iszan) {
        this.iszan = iszan;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getContent_id() {
        return content_id;
    }

    public void setContent_id(int content_id) {
        this.content_id = content_id;
    }

    public String getAvatar_src() {
        return avatar_src;
    }

    public void setAvatar_src(String avatar_src) {
        this.avatar_src = avatar_src;
    }

    public String getIsown() {
        return isown;
    }

    public void setIsown(String isown) {
        this.isown = isown;
    }

    public List<String> getPic_original() {
        return pic_original;
    }

    public void setPic_original(List<String> pic_original) {
        this.pic_original = pic_original;
    }
}
