/*
 * Integer and string constants for the chat client: command codes, message types, send states,
 * read and delete flags, status codes and conversation kinds.
 */
package com.ss.android.chat.client.im;

/**
 * ChatMessage uses these values (a default status of NORMAL, SUCCESS written after sending,
 * labels for PENDING to FAIL).
 */
public class IMEnum {
    /**
     * Key strings for the command code and the sequence id.
     */
    public static final String KEY_IM_CMD = "cmd";
    public static final String KEY_SEQ_ID = "seq_id";

    public static abstract class DeletedFlag {
        public static final int DELETED = 1;
        public static final int NOTDELETE = 0;

        public DeletedFlag() {
        }
    }

    /**
     * Command codes run from 1 to 19 with 6 and 10 not assigned here, so a new command must not
     * reuse any value listed below.
     */
    public interface IMCMD {
        int CMD_DEL_MESSAGE = 11;
        int CMD_DEL_SESSION = 18;
        int CMD_GET_MESSAGES = 1;
        int CMD_GET_MESSAGE_BY_INDEX = 19;
        int CMD_GET_READ = 8;
        int CMD_GROUP_GET_LIST = 16;
        int CMD_GROUP_GET_MESSAGE = 14;
        int CMD_GROUP_LOAD_MORE = 15;
        int CMD_GROUP_NOTIFY = 17;
        int CMD_GROUP_REFRESH_GROUP = 12;
        int CMD_GROUP_SEND_MESSAGE = 13;
        int CMD_MARK_READ = 7;
        int CMD_MSG_NOTIFY = 4;
        int CMD_NOTIFY_READ = 9;
        int CMD_SEND_MESSAGE = 5;
        int CMD_SEND_OFFLINE = 3;
        int CMD_SEND_ONLINE = 2;
    }

    /**
     * Values do not follow sending progress: PENDING 0, SENDING 1, SUCCESS 2, FAIL 3, then NORMAL
     * 5 with 4 unassigned. Compare states by equality, not by range.
     */
    public static abstract class MsgStatus {
        public static final int FAIL = 3;
        public static final int NORMAL = 5;
        public static final int PENDING = 0;
        public static final int SENDING = 1;
        public static final int SUCCESS = 2;

        public MsgStatus() {
        }
    }

    /**
     * Kinds for ChatMessage.msgType, 1 to 10 with each value used once. A ChatMessage whose type
     * was never set holds 0, which matches none of these.
     */
    public interface MsgType {
        int AUDIO = 3;
        int FILE = 6;
        int GROUP_CARD = 10;
        int IMAGE = 2;
        int MAGIC_EXPRESS = 5;
        int SYSTEM = 1;
        int TEXT = 7;
        int TOAST = 9;
        int USER_CARD = 8;
        int VIDEO = 4;
    }

    /**
     * Values for ChatMessage.isRead, which starts at UNREAD.
     */
    public static abstract class ReadFlag {
        public static final int READED = 1;
        public static final int UNREAD = 0;

        public ReadFlag() {
        }
    }

    /**
     * Codes 0 to 12 are plain, with OK as 0, which is also the default of ChatMessage.errorCode.
     * Negative codes are grouped by range: -1xxx for the IM_ names (silence is -1101), -2xxx for
     * encoding and decoding, and -3001 for the database insert.
     */
    public static abstract class StatusCode {
        public static final int DB_INSERT_FAIL = -3001;
        public static final int DECODE_WS_MSG_FAIL = -2003;
        public static final int DEVICE_NOT_BIND = 7;
        public static final int ENCODE_REQ_DATA_VALID = -2002;
        public static final int ENCODE_REQ_MSG_FAIL = -2001;
        public static final int ENCODE_REQ_MSG_TOO_LARGE = -2004;
        public static final int IM_CMD_INVALID = -1005;
        public static final int IM_ERR_GROUP_NOT_FOUND = 3;
        public static final int IM_ERR_USER_NOT_ONLINE = 2;
        public static final int IM_GET_DEVICEID_FAIL = -1012;
        public static final int IM_GET_MESSAGE_FAIL = -1010;
        public static final int IM_GET_MSG_NOT_VALID = -1015;
        public static final int IM_GET_UID_FAIL = -1011;
        public static final int IM_NETWORI_NOT_AVAILABLE = -1014;
        public static final int IM_NOT_ONLINE = -1001;
        public static final int IM_SEND_GET_ERROR = -1008;
        public static final int IM_SEND_MESSAGE_FAIL = -1009;
        public static final int IM_SEND_RETRY_FAIL = -1003;
        public static final int IM_SEND_TIME_OUT = -1002;
        public static final int IM_TOKEN_IS_NULL = -1007;
        public static final int IM_TOKEN_IS_NULL_IN_QUE = -1013;
        public static final int IM_USER_SILENCE = -1101;
        public static final int IM_WS_NOT_CONNECT = -1006;
        public static final int INVALID_CMD = 5;
        public static final int INVALID_REQUEST = 4;
        public static final int INVALID_TOKEN = 1;
        public static final int MESSAGE_ILLEGAL = 8;
        public static final int OK = 0;
        public static final int SERVER_ERR = 6;
        public static final int USER_FORBIDDEN = 11;
        public static final int USER_ILLEGAL = 9;
        public static final int USER_NOT_FRIENDS = 10;
        public static final int USER_SILENCE = 12;

        public StatusCode() {
        }
    }

    /**
     * INVALID_CHAT is -1 so it cannot collide with the positive kinds.
     */
    public interface ConversationType {
        int CHAT = 1;
        int GROUP_CHAT = 2;
        int INVALID_CHAT = -1;
    }
}
