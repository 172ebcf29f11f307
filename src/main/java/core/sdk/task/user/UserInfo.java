package core.sdk.task.user;

import org.json.JSONException;
import org.json.JSONObject;

/** The signed-in player: the channel's user id and nickname. */
public class UserInfo {
    private String uid;
    private String nickname;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    /** The player as JSON, the form the game receives. */
    @Override
    public String toString() {
        try {
            return new JSONObject().put("uid", uid).put("nickname", nickname).toString();
        } catch (JSONException e) {
            return "";
        }
    }
}
