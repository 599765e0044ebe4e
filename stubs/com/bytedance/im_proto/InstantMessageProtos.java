// Stand-in for com.bytedance.im_proto.InstantMessageProtos, the IM SDK's generated protobuf
// messages (no registry serves them). Written from the chat SDK's callers: the same message and
// field names, builders and getters. Messages are encoded in the protobuf wire format (field
// numbers follow the field order below), so sizes match what the SDK's payload limit expects;
// the replacement server's long-connection stand-in uses the same classes.
package com.bytedance.im_proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class InstantMessageProtos {
    private InstantMessageProtos() {
    }

    /** Command numbers of the IM protocol (the "cmd" of every request and response). */
    public enum IMCMD {
        GET_MESSAGE(1), SEND_ONLINE(2), SEND_OFFLINE(3), NEW_MESSAGE_NOTIFY(4), SEND_MESSAGE(5),
        MARK_READ(7), MARK_READ_NOTIFY(9), DEL_MSG(11), GROUP_SEND_MESSAGE(13), GET_GROUP_MESSAGE(14),
        CONVERSATION_NOTIFY(17), DEL_CONVERSATION(18), GET_MESSAGES_BY_INDEX(19);

        private final int number;

        IMCMD(int number) {
            this.number = number;
        }

        public int getNumber() {
            return number;
        }
    }

    public static final class Message {
        private int type = 0;
        private long clientId = 0L;
        private long deviceId = 0L;
        private long messageId = 0L;
        private long fromId = 0L;
        private String toId = "";
        private String content = "";
        private long createTime = 0L;
        public static Builder newBuilder() { return new Builder(); }
        public byte[] toByteArray() {
            try { ByteArrayOutputStream bos = new ByteArrayOutputStream(); CodedOutputStream out = CodedOutputStream.newInstance(bos); writeTo(out); out.flush(); return bos.toByteArray(); }
            catch (IOException e) { throw new IllegalStateException(e); }
        }
        void writeTo(CodedOutputStream out) throws IOException {
            if (type != 0) out.writeInt32(1, type);
            if (clientId != 0) out.writeInt64(2, clientId);
            if (deviceId != 0) out.writeInt64(3, deviceId);
            if (messageId != 0) out.writeInt64(4, messageId);
            if (fromId != 0) out.writeInt64(5, fromId);
            if (!toId.isEmpty()) out.writeString(6, toId);
            if (!content.isEmpty()) out.writeString(7, content);
            if (createTime != 0) out.writeInt64(8, createTime);
        }
        public static Message parseFrom(byte[] data) throws InvalidProtocolBufferException {
            if (data == null) throw new InvalidProtocolBufferException("null data");
            Message m = new Message();
            try {
                CodedInputStream in = CodedInputStream.newInstance(data);
                int tag;
                while ((tag = in.readTag()) != 0) {
                    switch (tag >>> 3) {
                        case 1: m.type = in.readInt32(); break;
                        case 2: m.clientId = in.readInt64(); break;
                        case 3: m.deviceId = in.readInt64(); break;
                        case 4: m.messageId = in.readInt64(); break;
                        case 5: m.fromId = in.readInt64(); break;
                        case 6: m.toId = in.readString(); break;
                        case 7: m.content = in.readString(); break;
                        case 8: m.createTime = in.readInt64(); break;
                        default: if (!in.skipField(tag)) return m;
                    }
                }
            } catch (InvalidProtocolBufferException e) { throw e; } catch (IOException e) { throw new InvalidProtocolBufferException(e.getMessage()); }
            return m;
        }
        public int getType() { return type; }
        public long getClientId() { return clientId; }
        public long getDeviceId() { return deviceId; }
        public long getMessageId() { return messageId; }
        public long getFromId() { return fromId; }
        public String getToId() { return toId; }
        public String getContent() { return content; }
        public long getCreateTime() { return createTime; }
        public static final class Builder {
            private final Message m = new Message();
            public Builder setType(int v) { m.type = v; return this; }
            public Builder setClientId(long v) { m.clientId = v; return this; }
            public Builder setDeviceId(long v) { m.deviceId = v; return this; }
            public Builder setMessageId(long v) { m.messageId = v; return this; }
            public Builder setFromId(long v) { m.fromId = v; return this; }
            public Builder setToId(String v) { m.toId = v == null ? "" : v; return this; }
            public Builder setContent(String v) { m.content = v == null ? "" : v; return this; }
            public Builder setCreateTime(long v) { m.createTime = v; return this; }
            public Message build() {
                try { return parseFrom(m.toByteArray()); } catch (InvalidProtocolBufferException e) { throw new IllegalStateException(e); }
            }
        }
    }

    public static final class GroupMessage {
        private int type = 0;
        private long clientId = 0L;
        private long deviceId = 0L;
        private long messageId = 0L;
        private long fromId = 0L;
        private String toId = "";
        private String content = "";
        private long createTime = 0L;
        private long index = 0L;
        private int status = 0;
        public static Builder newBuilder() { return new Builder(); }
        public byte[] toByteArray() {
            try { ByteArrayOutputStream bos = new ByteArrayOutputStream(); CodedOutputStream out = CodedOutputStream.newInstance(bos); writeTo(out); out.flush(); return bos.toByteArray(); }
            catch (IOException e) { throw new IllegalStateException(e); }
        }
        void writeTo(CodedOutputStream out) throws IOException {
            if (type != 0) out.writeInt32(1, type);
            if (clientId != 0) out.writeInt64(2, clientId);
            if (deviceId != 0) out.writeInt64(3, deviceId);
            if (messageId != 0) out.writeInt64(4, messageId);
            if (fromId != 0) out.writeInt64(5, fromId);
            if (!toId.isEmpty()) out.writeString(6, toId);
            if (!content.isEmpty()) out.writeString(7, content);
            if (createTime != 0) out.writeInt64(8, createTime);
            if (index != 0) out.writeInt64(9, index);
            if (status != 0) out.writeInt32(10, status);
        }
        public static GroupMessage parseFrom(byte[] data) throws InvalidProtocolBufferException {
            if (data == null) throw new InvalidProtocolBufferException("null data");
            GroupMessage m = new GroupMessage();
            try {
                CodedInputStream in = CodedInputStream.newInstance(data);
                int tag;
                while ((tag = in.readTag()) != 0) {
                    switch (tag >>> 3) {
                        case 1: m.type = in.readInt32(); break;
                        case 2: m.clientId = in.readInt64(); break;
                        case 3: m.deviceId = in.readInt64(); break;
                        case 4: m.messageId = in.readInt64(); break;
                        case 5: m.fromId = in.readInt64(); break;
                        case 6: m.toId = in.readString(); break;
                        case 7: m.content = in.readString(); break;
                        case 8: m.createTime = in.readInt64(); break;
                        case 9: m.index = in.readInt64(); break;
                        case 10: m.status = in.readInt32(); break;
                        default: if (!in.skipField(tag)) return m;
                    }
                }
            } catch (InvalidProtocolBufferException e) { throw e; } catch (IOException e) { throw new InvalidProtocolBufferException(e.getMessage()); }
            return m;
        }
        public int getType() { return type; }
        public long getClientId() { return clientId; }
        public long getDeviceId() { return deviceId; }
        public long getMessageId() { return messageId; }
        public long getFromId() { return fromId; }
        public String getToId() { return toId; }
        public String getContent() { return content; }
        public long getCreateTime() { return createTime; }
        public long getIndex() { return index; }
        public int getStatus() { return status; }
        public static final class Builder {
            private final GroupMessage m = new GroupMessage();
            public Builder setType(int v) { m.type = v; return this; }
            public Builder setClientId(long v) { m.clientId = v; return this; }
            public Builder setDeviceId(long v) { m.deviceId = v; return this; }
            public Builder setMessageId(long v) { m.messageId = v; return this; }
            public Builder setFromId(long v) { m.fromId = v; return this; }
            public Builder setToId(String v) { m.toId = v == null ? "" : v; return this; }
            public Builder setContent(String v) { m.content = v == null ? "" : v; return this; }
            public Builder setCreateTime(long v) { m.createTime = v; return this; }
            public Builder setIndex(long v) { m.index = v; return this; }
            public Builder setStatus(int v) { m.status = v; return this; }
            public GroupMessage build() {
                try { return parseFrom(m.toByteArray()); } catch (InvalidProtocolBufferException e) { throw new IllegalStateException(e); }
            }
        }
    }

    public static final class DeliveSilence {
        private int level = 0;
        private int duration = 0;
        public static Builder newBuilder() { return new Builder(); }
        public byte[] toByteArray() {
            try { ByteArrayOutputStream bos = new ByteArrayOutputStream(); CodedOutputStream out = CodedOutputStream.newInstance(bos); writeTo(out); out.flush(); return bos.toByteArray(); }
            catch (IOException e) { throw new IllegalStateException(e); }
        }
        void writeTo(CodedOutputStream out) throws IOException {
            if (level != 0) out.writeInt32(1, level);
            if (duration != 0) out.writeInt32(2, duration);
        }
        public static DeliveSilence parseFrom(byte[] data) throws InvalidProtocolBufferException {
            if (data == null) throw new InvalidProtocolBufferException("null data");
            DeliveSilence m = new DeliveSilence();
            try {
                CodedInputStream in = CodedInputStream.newInstance(data);
                int tag;
                while ((tag = in.readTag()) != 0) {
                    switch (tag >>> 3) {
                        case 1: m.level = in.readInt32(); break;
                        case 2: m.duration = in.readInt32(); break;
                        default: if (!in.skipField(tag)) return m;
                    }
                }
            } catch (InvalidProtocolBufferException e) { throw e; } catch (IOException e) { throw new InvalidProtocolBufferException(e.getMessage()); }
            return m;
        }
        public int getLevel() { return level; }
        public int getDuration() { return duration; }
        public static final class Builder {
            private final DeliveSilence m = new DeliveSilence();
            public Builder setLevel(int v) { m.level = v; return this; }
            public Builder setDuration(int v) { m.duration = v; return this; }
            public DeliveSilence build() {
                try { return parseFrom(m.toByteArray()); } catch (InvalidProtocolBufferException e) { throw new IllegalStateException(e); }
            }
        }
    }

    public static final class ReadInfo {
        private String groupId = "";
        private long index = 0L;
        public static Builder newBuilder() { return new Builder(); }
        public byte[] toByteArray() {
            try { ByteArrayOutputStream bos = new ByteArrayOutputStream(); CodedOutputStream out = CodedOutputStream.newInstance(bos); writeTo(out); out.flush(); return bos.toByteArray(); }
            catch (IOException e) { throw new IllegalStateException(e); }
        }
        void writeTo(CodedOutputStream out) throws IOException {
            if (!groupId.isEmpty()) out.writeString(1, groupId);
            if (index != 0) out.writeInt64(2, index);
        }
        public static ReadInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
            if (data == null) throw new InvalidProtocolBufferException("null data");
            ReadInfo m = new ReadInfo();
            try {
                CodedInputStream in = CodedInputStream.newInstance(data);
                int tag;
                while ((tag = in.readTag()) != 0) {
                    switch (tag >>> 3) {
                        case 1: m.groupId = in.readString(); break;
                        case 2: m.index = in.readInt64(); break;
                        default: if (!in.skipField(tag)) return m;
                    }
                }
            } catch (InvalidProtocolBufferException e) { throw e; } catch (IOException e) { throw new InvalidProtocolBufferException(e.getMessage()); }
            return m;
        }
        public String getGroupId() { return groupId; }
        public long getIndex() { return index; }
        public static final class Builder {
            private final ReadInfo m = new ReadInfo();
            public Builder setGroupId(String v) { m.groupId = v == null ? "" : v; return this; }
            public Builder setIndex(long v) { m.index = v; return this; }
            public ReadInfo build() {
                try { return parseFrom(m.toByteArray()); } catch (InvalidProtocolBufferException e) { throw new IllegalStateException(e); }
            }
        }
    }

    public static final class MarkRead {
        private long userId = 0L;
        private List<ReadInfo> readInfo = new ArrayList<>();
        public static Builder newBuilder() { return new Builder(); }
        public byte[] toByteArray() {
            try { ByteArrayOutputStream bos = new ByteArrayOutputStream(); CodedOutputStream out = CodedOutputStream.newInstance(bos); writeTo(out); out.flush(); return bos.toByteArray(); }
            catch (IOException e) { throw new IllegalStateException(e); }
        }
        void writeTo(CodedOutputStream out) throws IOException {
            if (userId != 0) out.writeInt64(1, userId);
            for (ReadInfo v : readInfo) out.writeByteArray(2, v.toByteArray());
        }
        public static MarkRead parseFrom(byte[] data) throws InvalidProtocolBufferException {
            if (data == null) throw new InvalidProtocolBufferException("null data");
            MarkRead m = new MarkRead();
            try {
                CodedInputStream in = CodedInputStream.newInstance(data);
                int tag;
                while ((tag = in.readTag()) != 0) {
                    switch (tag >>> 3) {
                        case 1: m.userId = in.readInt64(); break;
                        case 2: m.readInfo.add(ReadInfo.parseFrom(in.readByteArray())); break;
                        default: if (!in.skipField(tag)) return m;
                    }
                }
            } catch (InvalidProtocolBufferException e) { throw e; } catch (IOException e) { throw new InvalidProtocolBufferException(e.getMessage()); }
            return m;
        }
        public long getUserId() { return userId; }
        public List<ReadInfo> getReadInfoList() { return Collections.unmodifiableList(readInfo); }
        public static final class Builder {
            private final MarkRead m = new MarkRead();
            public Builder setUserId(long v) { m.userId = v; return this; }
            public Builder addReadInfo(ReadInfo v) { m.readInfo.add(v); return this; }
            public Builder addReadInfo(ReadInfo.Builder v) { m.readInfo.add(v.build()); return this; }
            public MarkRead build() {
                try { return parseFrom(m.toByteArray()); } catch (InvalidProtocolBufferException e) { throw new IllegalStateException(e); }
            }
        }
    }

    public static final class GroupIds {
        private List<String> groupIdString = new ArrayList<>();
        public static Builder newBuilder() { return new Builder(); }
        public byte[] toByteArray() {
            try { ByteArrayOutputStream bos = new ByteArrayOutputStream(); CodedOutputStream out = CodedOutputStream.newInstance(bos); writeTo(out); out.flush(); return bos.toByteArray(); }
            catch (IOException e) { throw new IllegalStateException(e); }
        }
        void writeTo(CodedOutputStream out) throws IOException {
            for (String v : groupIdString) out.writeString(1, v);
        }
        public static GroupIds parseFrom(byte[] data) throws InvalidProtocolBufferException {
            if (data == null) throw new InvalidProtocolBufferException("null data");
            GroupIds m = new GroupIds();
            try {
                CodedInputStream in = CodedInputStream.newInstance(data);
                int tag;
                while ((tag = in.readTag()) != 0) {
                    switch (tag >>> 3) {
                        case 1: m.groupIdString.add(in.readString()); break;
                        default: if (!in.skipField(tag)) return m;
                    }
                }
            } catch (InvalidProtocolBufferException e) { throw e; } catch (IOException e) { throw new InvalidProtocolBufferException(e.getMessage()); }
            return m;
        }
        public List<String> getGroupIdStringList() { return Collections.unmodifiableList(groupIdString); }
        public static final class Builder {
            private final GroupIds m = new GroupIds();
            public Builder addGroupIdString(String v) { m.groupIdString.add(v); return this; }
            public GroupIds build() {
                try { return parseFrom(m.toByteArray()); } catch (InvalidProtocolBufferException e) { throw new IllegalStateException(e); }
            }
        }
    }

    public static final class GroupSendMessage {
        private long messageId = 0L;
        private long index = 0L;
        private String statusMessage = "";
        public static Builder newBuilder() { return new Builder(); }
        public byte[] toByteArray() {
            try { ByteArrayOutputStream bos = new ByteArrayOutputStream(); CodedOutputStream out = CodedOutputStream.newInstance(bos); writeTo(out); out.flush(); return bos.toByteArray(); }
            catch (IOException e) { throw new IllegalStateException(e); }
        }
        void writeTo(CodedOutputStream out) throws IOException {
            if (messageId != 0) out.writeInt64(1, messageId);
            if (index != 0) out.writeInt64(2, index);
            if (!statusMessage.isEmpty()) out.writeString(3, statusMessage);
        }
        public static GroupSendMessage parseFrom(byte[] data) throws InvalidProtocolBufferException {
            if (data == null) throw new InvalidProtocolBufferException("null data");
            GroupSendMessage m = new GroupSendMessage();
            try {
                CodedInputStream in = CodedInputStream.newInstance(data);
                int tag;
                while ((tag = in.readTag()) != 0) {
                    switch (tag >>> 3) {
                        case 1: m.messageId = in.readInt64(); break;
                        case 2: m.index = in.readInt64(); break;
                        case 3: m.statusMessage = in.readString(); break;
                        default: if (!in.skipField(tag)) return m;
                    }
                }
            } catch (InvalidProtocolBufferException e) { throw e; } catch (IOException e) { throw new InvalidProtocolBufferException(e.getMessage()); }
            return m;
        }
        public long getMessageId() { return messageId; }
        public long getIndex() { return index; }
        public String getStatusMessage() { return statusMessage; }
        public static final class Builder {
            private final GroupSendMessage m = new GroupSendMessage();
            public Builder setMessageId(long v) { m.messageId = v; return this; }
            public Builder setIndex(long v) { m.index = v; return this; }
            public Builder setStatusMessage(String v) { m.statusMessage = v == null ? "" : v; return this; }
            public GroupSendMessage build() {
                try { return parseFrom(m.toByteArray()); } catch (InvalidProtocolBufferException e) { throw new IllegalStateException(e); }
            }
        }
    }

    public static final class DeleteConversationRsp {
        private long messageId = 0L;
        private long index = 0L;
        public static Builder newBuilder() { return new Builder(); }
        public byte[] toByteArray() {
            try { ByteArrayOutputStream bos = new ByteArrayOutputStream(); CodedOutputStream out = CodedOutputStream.newInstance(bos); writeTo(out); out.flush(); return bos.toByteArray(); }
            catch (IOException e) { throw new IllegalStateException(e); }
        }
        void writeTo(CodedOutputStream out) throws IOException {
            if (messageId != 0) out.writeInt64(1, messageId);
            if (index != 0) out.writeInt64(2, index);
        }
        public static DeleteConversationRsp parseFrom(byte[] data) throws InvalidProtocolBufferException {
            if (data == null) throw new InvalidProtocolBufferException("null data");
            DeleteConversationRsp m = new DeleteConversationRsp();
            try {
                CodedInputStream in = CodedInputStream.newInstance(data);
                int tag;
                while ((tag = in.readTag()) != 0) {
                    switch (tag >>> 3) {
                        case 1: m.messageId = in.readInt64(); break;
                        case 2: m.index = in.readInt64(); break;
                        default: if (!in.skipField(tag)) return m;
                    }
                }
            } catch (InvalidProtocolBufferException e) { throw e; } catch (IOException e) { throw new InvalidProtocolBufferException(e.getMessage()); }
            return m;
        }
        public long getMessageId() { return messageId; }
        public long getIndex() { return index; }
        public static final class Builder {
            private final DeleteConversationRsp m = new DeleteConversationRsp();
            public Builder setMessageId(long v) { m.messageId = v; return this; }
            public Builder setIndex(long v) { m.index = v; return this; }
            public DeleteConversationRsp build() {
                try { return parseFrom(m.toByteArray()); } catch (InvalidProtocolBufferException e) { throw new IllegalStateException(e); }
            }
        }
    }

    public static final class DeleteConversation {
        private int conversationType = 0;
        private long messageId = 0L;
        private long index = 0L;
        private String conversationId = "";
        private long startIndex = 0L;
        private long endIndex = 0L;
        public static Builder newBuilder() { return new Builder(); }
        public byte[] toByteArray() {
            try { ByteArrayOutputStream bos = new ByteArrayOutputStream(); CodedOutputStream out = CodedOutputStream.newInstance(bos); writeTo(out); out.flush(); return bos.toByteArray(); }
            catch (IOException e) { throw new IllegalStateException(e); }
        }
        void writeTo(CodedOutputStream out) throws IOException {
            if (conversationType != 0) out.writeInt32(1, conversationType);
            if (messageId != 0) out.writeInt64(2, messageId);
            if (index != 0) out.writeInt64(3, index);
            if (!conversationId.isEmpty()) out.writeString(4, conversationId);
            if (startIndex != 0) out.writeInt64(5, startIndex);
            if (endIndex != 0) out.writeInt64(6, endIndex);
        }
        public static DeleteConversation parseFrom(byte[] data) throws InvalidProtocolBufferException {
            if (data == null) throw new InvalidProtocolBufferException("null data");
            DeleteConversation m = new DeleteConversation();
            try {
                CodedInputStream in = CodedInputStream.newInstance(data);
                int tag;
                while ((tag = in.readTag()) != 0) {
                    switch (tag >>> 3) {
                        case 1: m.conversationType = in.readInt32(); break;
                        case 2: m.messageId = in.readInt64(); break;
                        case 3: m.index = in.readInt64(); break;
                        case 4: m.conversationId = in.readString(); break;
                        case 5: m.startIndex = in.readInt64(); break;
                        case 6: m.endIndex = in.readInt64(); break;
                        default: if (!in.skipField(tag)) return m;
                    }
                }
            } catch (InvalidProtocolBufferException e) { throw e; } catch (IOException e) { throw new InvalidProtocolBufferException(e.getMessage()); }
            return m;
        }
        public int getConversationType() { return conversationType; }
        public long getMessageId() { return messageId; }
        public long getIndex() { return index; }
        public String getConversationId() { return conversationId; }
        public static final class Builder {
            private final DeleteConversation m = new DeleteConversation();
            public Builder setConversationType(int v) { m.conversationType = v; return this; }
            public Builder setMessageId(long v) { m.messageId = v; return this; }
            public Builder setIndex(long v) { m.index = v; return this; }
            public Builder setConversationId(String v) { m.conversationId = v == null ? "" : v; return this; }
            public Builder setStartIndex(long v) { m.startIndex = v; return this; }
            public Builder setEndIndex(long v) { m.endIndex = v; return this; }
            public DeleteConversation build() {
                try { return parseFrom(m.toByteArray()); } catch (InvalidProtocolBufferException e) { throw new IllegalStateException(e); }
            }
        }
    }

    public static final class DeleteMessage {
        private long messageId = 0L;
        private long index = 0L;
        private String groupId = "";
        private int messageType = 0;
        public static Builder newBuilder() { return new Builder(); }
        public byte[] toByteArray() {
            try { ByteArrayOutputStream bos = new ByteArrayOutputStream(); CodedOutputStream out = CodedOutputStream.newInstance(bos); writeTo(out); out.flush(); return bos.toByteArray(); }
            catch (IOException e) { throw new IllegalStateException(e); }
        }
        void writeTo(CodedOutputStream out) throws IOException {
            if (messageId != 0) out.writeInt64(1, messageId);
            if (index != 0) out.writeInt64(2, index);
            if (!groupId.isEmpty()) out.writeString(3, groupId);
            if (messageType != 0) out.writeInt32(4, messageType);
        }
        public static DeleteMessage parseFrom(byte[] data) throws InvalidProtocolBufferException {
            if (data == null) throw new InvalidProtocolBufferException("null data");
            DeleteMessage m = new DeleteMessage();
            try {
                CodedInputStream in = CodedInputStream.newInstance(data);
                int tag;
                while ((tag = in.readTag()) != 0) {
                    switch (tag >>> 3) {
                        case 1: m.messageId = in.readInt64(); break;
                        case 2: m.index = in.readInt64(); break;
                        case 3: m.groupId = in.readString(); break;
                        case 4: m.messageType = in.readInt32(); break;
                        default: if (!in.skipField(tag)) return m;
                    }
                }
            } catch (InvalidProtocolBufferException e) { throw e; } catch (IOException e) { throw new InvalidProtocolBufferException(e.getMessage()); }
            return m;
        }
        public long getMessageId() { return messageId; }
        public long getIndex() { return index; }
        public String getGroupId() { return groupId; }
        public static final class Builder {
            private final DeleteMessage m = new DeleteMessage();
            public Builder setMessageId(long v) { m.messageId = v; return this; }
            public Builder setIndex(long v) { m.index = v; return this; }
            public Builder setGroupId(String v) { m.groupId = v == null ? "" : v; return this; }
            public Builder setMessageType(int v) { m.messageType = v; return this; }
            public DeleteMessage build() {
                try { return parseFrom(m.toByteArray()); } catch (InvalidProtocolBufferException e) { throw new IllegalStateException(e); }
            }
        }
    }

    public static final class GetMessagesByIndex {
        private int count = 0;
        private List<GetMessagesByIndex.MessageEntry> messageEntry = new ArrayList<>();
        public static Builder newBuilder() { return new Builder(); }
        public byte[] toByteArray() {
            try { ByteArrayOutputStream bos = new ByteArrayOutputStream(); CodedOutputStream out = CodedOutputStream.newInstance(bos); writeTo(out); out.flush(); return bos.toByteArray(); }
            catch (IOException e) { throw new IllegalStateException(e); }
        }
        void writeTo(CodedOutputStream out) throws IOException {
            if (count != 0) out.writeInt32(1, count);
            for (GetMessagesByIndex.MessageEntry v : messageEntry) out.writeByteArray(2, v.toByteArray());
        }
        public static GetMessagesByIndex parseFrom(byte[] data) throws InvalidProtocolBufferException {
            if (data == null) throw new InvalidProtocolBufferException("null data");
            GetMessagesByIndex m = new GetMessagesByIndex();
            try {
                CodedInputStream in = CodedInputStream.newInstance(data);
                int tag;
                while ((tag = in.readTag()) != 0) {
                    switch (tag >>> 3) {
                        case 1: m.count = in.readInt32(); break;
                        case 2: m.messageEntry.add(GetMessagesByIndex.MessageEntry.parseFrom(in.readByteArray())); break;
                        default: if (!in.skipField(tag)) return m;
                    }
                }
            } catch (InvalidProtocolBufferException e) { throw e; } catch (IOException e) { throw new InvalidProtocolBufferException(e.getMessage()); }
            return m;
        }
        public int getCount() { return count; }
        public List<GetMessagesByIndex.MessageEntry> getMessageEntryList() { return Collections.unmodifiableList(messageEntry); }
        public static final class Builder {
            private final GetMessagesByIndex m = new GetMessagesByIndex();
            public Builder setCount(int v) { m.count = v; return this; }
            public Builder addMessageEntry(GetMessagesByIndex.MessageEntry v) { m.messageEntry.add(v); return this; }
            public Builder addMessageEntry(GetMessagesByIndex.MessageEntry.Builder v) { m.messageEntry.add(v.build()); return this; }
            public GetMessagesByIndex build() {
                try { return parseFrom(m.toByteArray()); } catch (InvalidProtocolBufferException e) { throw new IllegalStateException(e); }
            }
        }
        public static final class MessageEntry {
            private String groupId = "";
            private long lastIndex = 0L;
            public static Builder newBuilder() { return new Builder(); }
            public byte[] toByteArray() {
                try { ByteArrayOutputStream bos = new ByteArrayOutputStream(); CodedOutputStream out = CodedOutputStream.newInstance(bos); writeTo(out); out.flush(); return bos.toByteArray(); }
                catch (IOException e) { throw new IllegalStateException(e); }
            }
            void writeTo(CodedOutputStream out) throws IOException {
                if (!groupId.isEmpty()) out.writeString(1, groupId);
                if (lastIndex != 0) out.writeInt64(2, lastIndex);
            }
            public static MessageEntry parseFrom(byte[] data) throws InvalidProtocolBufferException {
                if (data == null) throw new InvalidProtocolBufferException("null data");
                MessageEntry m = new MessageEntry();
                try {
                    CodedInputStream in = CodedInputStream.newInstance(data);
                    int tag;
                    while ((tag = in.readTag()) != 0) {
                        switch (tag >>> 3) {
                            case 1: m.groupId = in.readString(); break;
                            case 2: m.lastIndex = in.readInt64(); break;
                            default: if (!in.skipField(tag)) return m;
                        }
                    }
                } catch (InvalidProtocolBufferException e) { throw e; } catch (IOException e) { throw new InvalidProtocolBufferException(e.getMessage()); }
                return m;
            }
            public String getGroupId() { return groupId; }
            public long getLastIndex() { return lastIndex; }
            public static final class Builder {
                private final MessageEntry m = new MessageEntry();
                public Builder setGroupId(String v) { m.groupId = v == null ? "" : v; return this; }
                public Builder setLastIndex(long v) { m.lastIndex = v; return this; }
                public MessageEntry build() {
                    try { return parseFrom(m.toByteArray()); } catch (InvalidProtocolBufferException e) { throw new IllegalStateException(e); }
                }
            }
        }
    }

    public static final class MessageList {
        private List<MessageList.MessageEntry> groupIdMessages = new ArrayList<>();
        private List<String> groupIdsString = new ArrayList<>();
        public static Builder newBuilder() { return new Builder(); }
        public byte[] toByteArray() {
            try { ByteArrayOutputStream bos = new ByteArrayOutputStream(); CodedOutputStream out = CodedOutputStream.newInstance(bos); writeTo(out); out.flush(); return bos.toByteArray(); }
            catch (IOException e) { throw new IllegalStateException(e); }
        }
        void writeTo(CodedOutputStream out) throws IOException {
            for (MessageList.MessageEntry v : groupIdMessages) out.writeByteArray(1, v.toByteArray());
            for (String v : groupIdsString) out.writeString(2, v);
        }
        public static MessageList parseFrom(byte[] data) throws InvalidProtocolBufferException {
            if (data == null) throw new InvalidProtocolBufferException("null data");
            MessageList m = new MessageList();
            try {
                CodedInputStream in = CodedInputStream.newInstance(data);
                int tag;
                while ((tag = in.readTag()) != 0) {
                    switch (tag >>> 3) {
                        case 1: m.groupIdMessages.add(MessageList.MessageEntry.parseFrom(in.readByteArray())); break;
                        case 2: m.groupIdsString.add(in.readString()); break;
                        default: if (!in.skipField(tag)) return m;
                    }
                }
            } catch (InvalidProtocolBufferException e) { throw e; } catch (IOException e) { throw new InvalidProtocolBufferException(e.getMessage()); }
            return m;
        }
        public List<MessageList.MessageEntry> getGroupIdMessagesList() { return Collections.unmodifiableList(groupIdMessages); }
        public List<String> getGroupIdsStringList() { return Collections.unmodifiableList(groupIdsString); }
        public static final class Builder {
            private final MessageList m = new MessageList();
            public Builder addGroupIdMessages(MessageList.MessageEntry v) { m.groupIdMessages.add(v); return this; }
            public Builder addGroupIdMessages(MessageList.MessageEntry.Builder v) { m.groupIdMessages.add(v.build()); return this; }
            public MessageList build() {
                try { return parseFrom(m.toByteArray()); } catch (InvalidProtocolBufferException e) { throw new IllegalStateException(e); }
            }
        }
        public static final class MessageEntry {
            private String groupId = "";
            private List<Message> messages = new ArrayList<>();
            public static Builder newBuilder() { return new Builder(); }
            public byte[] toByteArray() {
                try { ByteArrayOutputStream bos = new ByteArrayOutputStream(); CodedOutputStream out = CodedOutputStream.newInstance(bos); writeTo(out); out.flush(); return bos.toByteArray(); }
                catch (IOException e) { throw new IllegalStateException(e); }
            }
            void writeTo(CodedOutputStream out) throws IOException {
                if (!groupId.isEmpty()) out.writeString(1, groupId);
                for (Message v : messages) out.writeByteArray(2, v.toByteArray());
            }
            public static MessageEntry parseFrom(byte[] data) throws InvalidProtocolBufferException {
                if (data == null) throw new InvalidProtocolBufferException("null data");
                MessageEntry m = new MessageEntry();
                try {
                    CodedInputStream in = CodedInputStream.newInstance(data);
                    int tag;
                    while ((tag = in.readTag()) != 0) {
                        switch (tag >>> 3) {
                            case 1: m.groupId = in.readString(); break;
                            case 2: m.messages.add(Message.parseFrom(in.readByteArray())); break;
                            default: if (!in.skipField(tag)) return m;
                        }
                    }
                } catch (InvalidProtocolBufferException e) { throw e; } catch (IOException e) { throw new InvalidProtocolBufferException(e.getMessage()); }
                return m;
            }
            public String getGroupId() { return groupId; }
            public List<Message> getMessagesList() { return Collections.unmodifiableList(messages); }
            public static final class Builder {
                private final MessageEntry m = new MessageEntry();
                public Builder setGroupId(String v) { m.groupId = v == null ? "" : v; return this; }
                public Builder addMessages(Message v) { m.messages.add(v); return this; }
                public Builder addMessages(Message.Builder v) { m.messages.add(v.build()); return this; }
                public MessageEntry build() {
                    try { return parseFrom(m.toByteArray()); } catch (InvalidProtocolBufferException e) { throw new IllegalStateException(e); }
                }
            }
        }
    }

    public static final class GroupMessageList {
        private List<GroupMessageList.MessageEntry> groupIdMessages = new ArrayList<>();
        private List<String> groupIdString = new ArrayList<>();
        public static Builder newBuilder() { return new Builder(); }
        public byte[] toByteArray() {
            try { ByteArrayOutputStream bos = new ByteArrayOutputStream(); CodedOutputStream out = CodedOutputStream.newInstance(bos); writeTo(out); out.flush(); return bos.toByteArray(); }
            catch (IOException e) { throw new IllegalStateException(e); }
        }
        void writeTo(CodedOutputStream out) throws IOException {
            for (GroupMessageList.MessageEntry v : groupIdMessages) out.writeByteArray(1, v.toByteArray());
            for (String v : groupIdString) out.writeString(2, v);
        }
        public static GroupMessageList parseFrom(byte[] data) throws InvalidProtocolBufferException {
            if (data == null) throw new InvalidProtocolBufferException("null data");
            GroupMessageList m = new GroupMessageList();
            try {
                CodedInputStream in = CodedInputStream.newInstance(data);
                int tag;
                while ((tag = in.readTag()) != 0) {
                    switch (tag >>> 3) {
                        case 1: m.groupIdMessages.add(GroupMessageList.MessageEntry.parseFrom(in.readByteArray())); break;
                        case 2: m.groupIdString.add(in.readString()); break;
                        default: if (!in.skipField(tag)) return m;
                    }
                }
            } catch (InvalidProtocolBufferException e) { throw e; } catch (IOException e) { throw new InvalidProtocolBufferException(e.getMessage()); }
            return m;
        }
        public List<GroupMessageList.MessageEntry> getGroupIdMessagesList() { return Collections.unmodifiableList(groupIdMessages); }
        public List<String> getGroupIdStringList() { return Collections.unmodifiableList(groupIdString); }
        public static final class Builder {
            private final GroupMessageList m = new GroupMessageList();
            public Builder addGroupIdMessages(GroupMessageList.MessageEntry v) { m.groupIdMessages.add(v); return this; }
            public Builder addGroupIdMessages(GroupMessageList.MessageEntry.Builder v) { m.groupIdMessages.add(v.build()); return this; }
            public Builder addGroupIdString(String v) { m.groupIdString.add(v); return this; }
            public GroupMessageList build() {
                try { return parseFrom(m.toByteArray()); } catch (InvalidProtocolBufferException e) { throw new IllegalStateException(e); }
            }
        }
        public static final class MessageEntry {
            private String groupId = "";
            private List<GroupMessage> messages = new ArrayList<>();
            public static Builder newBuilder() { return new Builder(); }
            public byte[] toByteArray() {
                try { ByteArrayOutputStream bos = new ByteArrayOutputStream(); CodedOutputStream out = CodedOutputStream.newInstance(bos); writeTo(out); out.flush(); return bos.toByteArray(); }
                catch (IOException e) { throw new IllegalStateException(e); }
            }
            void writeTo(CodedOutputStream out) throws IOException {
                if (!groupId.isEmpty()) out.writeString(1, groupId);
                for (GroupMessage v : messages) out.writeByteArray(2, v.toByteArray());
            }
            public static MessageEntry parseFrom(byte[] data) throws InvalidProtocolBufferException {
                if (data == null) throw new InvalidProtocolBufferException("null data");
                MessageEntry m = new MessageEntry();
                try {
                    CodedInputStream in = CodedInputStream.newInstance(data);
                    int tag;
                    while ((tag = in.readTag()) != 0) {
                        switch (tag >>> 3) {
                            case 1: m.groupId = in.readString(); break;
                            case 2: m.messages.add(GroupMessage.parseFrom(in.readByteArray())); break;
                            default: if (!in.skipField(tag)) return m;
                        }
                    }
                } catch (InvalidProtocolBufferException e) { throw e; } catch (IOException e) { throw new InvalidProtocolBufferException(e.getMessage()); }
                return m;
            }
            public String getGroupId() { return groupId; }
            public List<GroupMessage> getMessagesList() { return Collections.unmodifiableList(messages); }
            public static final class Builder {
                private final MessageEntry m = new MessageEntry();
                public Builder setGroupId(String v) { m.groupId = v == null ? "" : v; return this; }
                public Builder addMessages(GroupMessage v) { m.messages.add(v); return this; }
                public Builder addMessages(GroupMessage.Builder v) { m.messages.add(v.build()); return this; }
                public MessageEntry build() {
                    try { return parseFrom(m.toByteArray()); } catch (InvalidProtocolBufferException e) { throw new IllegalStateException(e); }
                }
            }
        }
    }

    public static final class Request {
        private int cmd = 0;
        private long sequenceId = 0L;
        private String sessionId = "";
        private String token = "";
        private Message body;
        private Message sendMessage;
        private DeleteConversation deleteConversationBody;
        private DeleteMessage deleteMessageBody;
        private GetMessagesByIndex getMessagesByIndexBody;
        private MarkRead markRead;
        public static Builder newBuilder() { return new Builder(); }
        public byte[] toByteArray() {
            try { ByteArrayOutputStream bos = new ByteArrayOutputStream(); CodedOutputStream out = CodedOutputStream.newInstance(bos); writeTo(out); out.flush(); return bos.toByteArray(); }
            catch (IOException e) { throw new IllegalStateException(e); }
        }
        void writeTo(CodedOutputStream out) throws IOException {
            if (cmd != 0) out.writeInt32(1, cmd);
            if (sequenceId != 0) out.writeInt64(2, sequenceId);
            if (!sessionId.isEmpty()) out.writeString(3, sessionId);
            if (!token.isEmpty()) out.writeString(4, token);
            if (body != null) out.writeByteArray(5, body.toByteArray());
            if (sendMessage != null) out.writeByteArray(6, sendMessage.toByteArray());
            if (deleteConversationBody != null) out.writeByteArray(7, deleteConversationBody.toByteArray());
            if (deleteMessageBody != null) out.writeByteArray(8, deleteMessageBody.toByteArray());
            if (getMessagesByIndexBody != null) out.writeByteArray(9, getMessagesByIndexBody.toByteArray());
            if (markRead != null) out.writeByteArray(10, markRead.toByteArray());
        }
        public static Request parseFrom(byte[] data) throws InvalidProtocolBufferException {
            if (data == null) throw new InvalidProtocolBufferException("null data");
            Request m = new Request();
            try {
                CodedInputStream in = CodedInputStream.newInstance(data);
                int tag;
                while ((tag = in.readTag()) != 0) {
                    switch (tag >>> 3) {
                        case 1: m.cmd = in.readInt32(); break;
                        case 2: m.sequenceId = in.readInt64(); break;
                        case 3: m.sessionId = in.readString(); break;
                        case 4: m.token = in.readString(); break;
                        case 5: m.body = Message.parseFrom(in.readByteArray()); break;
                        case 6: m.sendMessage = Message.parseFrom(in.readByteArray()); break;
                        case 7: m.deleteConversationBody = DeleteConversation.parseFrom(in.readByteArray()); break;
                        case 8: m.deleteMessageBody = DeleteMessage.parseFrom(in.readByteArray()); break;
                        case 9: m.getMessagesByIndexBody = GetMessagesByIndex.parseFrom(in.readByteArray()); break;
                        case 10: m.markRead = MarkRead.parseFrom(in.readByteArray()); break;
                        default: if (!in.skipField(tag)) return m;
                    }
                }
            } catch (InvalidProtocolBufferException e) { throw e; } catch (IOException e) { throw new InvalidProtocolBufferException(e.getMessage()); }
            return m;
        }
        public int getCmd() { return cmd; }
        public long getSequenceId() { return sequenceId; }
        public String getSessionId() { return sessionId; }
        public String getToken() { return token; }
        public Message getBody() { return body == null ? new Message() : body; }
        public boolean hasBody() { return body != null; }
        public Message getSendMessage() { return sendMessage == null ? new Message() : sendMessage; }
        public boolean hasSendMessage() { return sendMessage != null; }
        public DeleteConversation getDeleteConversationBody() { return deleteConversationBody == null ? new DeleteConversation() : deleteConversationBody; }
        public boolean hasDeleteConversationBody() { return deleteConversationBody != null; }
        public DeleteMessage getDeleteMessageBody() { return deleteMessageBody == null ? new DeleteMessage() : deleteMessageBody; }
        public GetMessagesByIndex getGetMessagesByIndexBody() { return getMessagesByIndexBody == null ? new GetMessagesByIndex() : getMessagesByIndexBody; }
        public boolean hasGetMessagesByIndexBody() { return getMessagesByIndexBody != null; }
        public MarkRead getMarkRead() { return markRead == null ? new MarkRead() : markRead; }
        public boolean hasMarkRead() { return markRead != null; }
        public static final class Builder {
            private final Request m = new Request();
            public Builder setCmd(int v) { m.cmd = v; return this; }
            public Builder setSequenceId(long v) { m.sequenceId = v; return this; }
            public Builder setSessionId(String v) { m.sessionId = v == null ? "" : v; return this; }
            public Builder setToken(String v) { m.token = v == null ? "" : v; return this; }
            public Builder setBody(Message v) { m.body = v; return this; }
            public Builder setBody(Message.Builder v) { m.body = v.build(); return this; }
            public Builder setSendMessage(Message v) { m.sendMessage = v; return this; }
            public Builder setSendMessage(Message.Builder v) { m.sendMessage = v.build(); return this; }
            public Builder setDeleteConversationBody(DeleteConversation v) { m.deleteConversationBody = v; return this; }
            public Builder setDeleteConversationBody(DeleteConversation.Builder v) { m.deleteConversationBody = v.build(); return this; }
            public Builder setDeleteMessageBody(DeleteMessage v) { m.deleteMessageBody = v; return this; }
            public Builder setDeleteMessageBody(DeleteMessage.Builder v) { m.deleteMessageBody = v.build(); return this; }
            public Builder setGetMessagesByIndexBody(GetMessagesByIndex v) { m.getMessagesByIndexBody = v; return this; }
            public Builder setGetMessagesByIndexBody(GetMessagesByIndex.Builder v) { m.getMessagesByIndexBody = v.build(); return this; }
            public Builder setMarkRead(MarkRead v) { m.markRead = v; return this; }
            public Builder setMarkRead(MarkRead.Builder v) { m.markRead = v.build(); return this; }
            public Request build() {
                try { return parseFrom(m.toByteArray()); } catch (InvalidProtocolBufferException e) { throw new IllegalStateException(e); }
            }
        }
    }

    public static final class Response {
        private int cmd = 0;
        private long sequenceId = 0L;
        private int statusCode = 0;
        private DeliveSilence deliveSilence;
        private String config = "";
        private long messageId = 0L;
        private MessageList messageList;
        private GroupMessageList groupMessageList;
        private GroupIds groupIds;
        private MarkRead markRead;
        private GroupSendMessage groupSendMessage;
        private DeleteConversationRsp deleteConversationRsp;
        public static Builder newBuilder() { return new Builder(); }
        public byte[] toByteArray() {
            try { ByteArrayOutputStream bos = new ByteArrayOutputStream(); CodedOutputStream out = CodedOutputStream.newInstance(bos); writeTo(out); out.flush(); return bos.toByteArray(); }
            catch (IOException e) { throw new IllegalStateException(e); }
        }
        void writeTo(CodedOutputStream out) throws IOException {
            if (cmd != 0) out.writeInt32(1, cmd);
            if (sequenceId != 0) out.writeInt64(2, sequenceId);
            if (statusCode != 0) out.writeInt32(3, statusCode);
            if (deliveSilence != null) out.writeByteArray(4, deliveSilence.toByteArray());
            if (!config.isEmpty()) out.writeString(5, config);
            if (messageId != 0) out.writeInt64(6, messageId);
            if (messageList != null) out.writeByteArray(7, messageList.toByteArray());
            if (groupMessageList != null) out.writeByteArray(8, groupMessageList.toByteArray());
            if (groupIds != null) out.writeByteArray(9, groupIds.toByteArray());
            if (markRead != null) out.writeByteArray(10, markRead.toByteArray());
            if (groupSendMessage != null) out.writeByteArray(11, groupSendMessage.toByteArray());
            if (deleteConversationRsp != null) out.writeByteArray(12, deleteConversationRsp.toByteArray());
        }
        public static Response parseFrom(byte[] data) throws InvalidProtocolBufferException {
            if (data == null) throw new InvalidProtocolBufferException("null data");
            Response m = new Response();
            try {
                CodedInputStream in = CodedInputStream.newInstance(data);
                int tag;
                while ((tag = in.readTag()) != 0) {
                    switch (tag >>> 3) {
                        case 1: m.cmd = in.readInt32(); break;
                        case 2: m.sequenceId = in.readInt64(); break;
                        case 3: m.statusCode = in.readInt32(); break;
                        case 4: m.deliveSilence = DeliveSilence.parseFrom(in.readByteArray()); break;
                        case 5: m.config = in.readString(); break;
                        case 6: m.messageId = in.readInt64(); break;
                        case 7: m.messageList = MessageList.parseFrom(in.readByteArray()); break;
                        case 8: m.groupMessageList = GroupMessageList.parseFrom(in.readByteArray()); break;
                        case 9: m.groupIds = GroupIds.parseFrom(in.readByteArray()); break;
                        case 10: m.markRead = MarkRead.parseFrom(in.readByteArray()); break;
                        case 11: m.groupSendMessage = GroupSendMessage.parseFrom(in.readByteArray()); break;
                        case 12: m.deleteConversationRsp = DeleteConversationRsp.parseFrom(in.readByteArray()); break;
                        default: if (!in.skipField(tag)) return m;
                    }
                }
            } catch (InvalidProtocolBufferException e) { throw e; } catch (IOException e) { throw new InvalidProtocolBufferException(e.getMessage()); }
            return m;
        }
        public int getCmd() { return cmd; }
        public long getSequenceId() { return sequenceId; }
        public int getStatusCode() { return statusCode; }
        /** Null when the response carries no silence setting. */
        public DeliveSilence getDeliveSilence() { return deliveSilence; }
        public String getConfig() { return config; }
        public long getMessageId() { return messageId; }
        public MessageList getMessageList() { return messageList == null ? new MessageList() : messageList; }
        public GroupMessageList getGroupMessageList() { return groupMessageList == null ? new GroupMessageList() : groupMessageList; }
        public GroupIds getGroupIds() { return groupIds == null ? new GroupIds() : groupIds; }
        public boolean hasGroupIds() { return groupIds != null; }
        public MarkRead getMarkRead() { return markRead == null ? new MarkRead() : markRead; }
        public boolean hasMarkRead() { return markRead != null; }
        public GroupSendMessage getGroupSendMessage() { return groupSendMessage == null ? new GroupSendMessage() : groupSendMessage; }
        public DeleteConversationRsp getDeleteConversationRsp() { return deleteConversationRsp == null ? new DeleteConversationRsp() : deleteConversationRsp; }
        public static final class Builder {
            private final Response m = new Response();
            public Builder setCmd(int v) { m.cmd = v; return this; }
            public Builder setSequenceId(long v) { m.sequenceId = v; return this; }
            public Builder setStatusCode(int v) { m.statusCode = v; return this; }
            public Builder setConfig(String v) { m.config = v == null ? "" : v; return this; }
            public Builder setMessageId(long v) { m.messageId = v; return this; }
            public Builder setGroupMessageList(GroupMessageList v) { m.groupMessageList = v; return this; }
            public Builder setGroupMessageList(GroupMessageList.Builder v) { m.groupMessageList = v.build(); return this; }
            public Builder setGroupIds(GroupIds v) { m.groupIds = v; return this; }
            public Builder setGroupIds(GroupIds.Builder v) { m.groupIds = v.build(); return this; }
            public Builder setMarkRead(MarkRead v) { m.markRead = v; return this; }
            public Builder setMarkRead(MarkRead.Builder v) { m.markRead = v.build(); return this; }
            public Builder setGroupSendMessage(GroupSendMessage v) { m.groupSendMessage = v; return this; }
            public Builder setGroupSendMessage(GroupSendMessage.Builder v) { m.groupSendMessage = v.build(); return this; }
            public Response build() {
                try { return parseFrom(m.toByteArray()); } catch (InvalidProtocolBufferException e) { throw new IllegalStateException(e); }
            }
        }
    }

}
