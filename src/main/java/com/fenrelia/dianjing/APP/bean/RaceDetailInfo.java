/*
 * Data holder for one race: plain strings, nested info objects and four lists, each with a getter
 * and setter. Two accessors add logic. getTotal_reward_value parses the stored text into an int
 * and falls back to 0. getEnroll_show_list replaces a null list with a new empty one, so callers
 * can iterate it without a null check. All other getters return the stored value as is, including
 * null lists.
 */
package com.fenrelia.dianjing.APP.bean;

import java.util.ArrayList;
import java.util.List;

public class RaceDetailInfo {

    private String address;
    private String appoint;
    private String bg_url;
    /**
     * contacts, game and organizer hold nested objects rather than text, and each stays null until
     * it is set.
     */
    private RaceDetailInfoContacts contacts;
    /**
     * Both create_time and update_time are kept as strings; no date parsing happens in this bean.
     */
    private String create_time;
    private List<RaceDetailProperty> custom_property_list;
    private RaceGameInfo game;
    private String id;
    private String name;
    private RaceOrganizerInfo organizer;
    private List<RaceRefereeInfo> referee_list;
    private List<RaceRewardInfo> reward_list;
    private String total_reward;
    /**
     * Stored as text even though its getter returns int, so the setter and getter take different
     * types.
     */
    private String total_reward_value;
    private String type;
    private String update_time;
    private String version;
    /**
     * vs_confirm_ttl is a string too, so any duration arithmetic must parse it first.
     */
    private String vs_confirm_ttl;
    private List<RacePlayerInfo> enroll_show_list;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAppoint() {
        return appoint;
    }

    public void setAppoint(String appoint) {
        this.appoint = appoint;
    }

    public String getBg_url() {
        return bg_url;
    }

    public void setBg_url(String bg_url) {
        this.bg_url = bg_url;
    }

    public RaceDetailInfoContacts getContacts() {
        return contacts;
    }

    public void setContacts(RaceDetailInfoContacts contacts) {
        this.contacts = contacts;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    /**
     * custom_property_list, referee_list and reward_list have no null guard, unlike
     * enroll_show_list, so callers must check them before iterating.
     */
    public List<RaceDetailProperty> getCustom_property_list() {
        return custom_property_list;
    }

    public void setCustom_property_list(List<RaceDetailProperty> custom_property_list) {
        this.custom_property_list = custom_property_list;
    }

    public RaceGameInfo getGame() {
        return game;
    }

    public void setGame(RaceGameInfo game) {
        this.game = game;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public RaceOrganizerInfo getOrganizer() {
        return organizer;
    }

    public void setOrganizer(RaceOrganizerInfo organizer) {
        this.organizer = organizer;
    }

    public List<RaceRefereeInfo> getReferee_list() {
        return referee_list;
    }

    public void setReferee_list(List<RaceRefereeInfo> referee_list) {
        this.referee_list = referee_list;
    }

    public List<RaceRewardInfo> getReward_list() {
        return reward_list;
    }

    public void setReward_list(List<RaceRewardInfo> reward_list) {
        this.reward_list = reward_list;
    }

    public String getTotal_reward() {
        return total_reward;
    }

    public void setTotal_reward(String total_reward) {
        this.total_reward = total_reward;
    }

    /**
     * Parses the text on every call. 1500 returns 1500, while null, empty, 1,500 or a value above
     * Integer.MAX_VALUE throws inside and yields 0, so a stored 0 cannot be told apart from
     * unparseable text.
     */
    public int getTotal_reward_value() {
        int result = 0;
        try {
            result = Integer.parseInt(total_reward_value);
        } catch (Throwable e) {
            // 无法解析时返回0
        }
        return result;
    }

    public void setTotal_reward_value(String total_reward_value) {
        this.total_reward_value = total_reward_value;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getVs_confirm_ttl() {
        return vs_confirm_ttl;
    }

    public void setVs_confirm_ttl(String vs_confirm_ttl) {
        this.vs_confirm_ttl = vs_confirm_ttl;
    }

    /**
     * Creates and keeps an empty ArrayList when none was set, so later reads return that same list
     * and items added to it stay in the bean.
     */
    public List<RacePlayerInfo> getEnroll_show_list() {
        if (this.enroll_show_list == null) {
            this.enroll_show_list = new ArrayList<>();
        }
        return enroll_show_list;
    }

    /**
     * null is accepted here; the next getEnroll_show_list call replaces it with a new empty list.
     */
    public void setEnroll_show_list(List<RacePlayerInfo> enroll_show_list) {
        this.enroll_show_list = enroll_show_list;
    }
}
