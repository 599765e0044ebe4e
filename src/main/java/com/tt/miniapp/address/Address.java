package com.tt.miniapp.address;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/** A saved delivery address: id, receiver name, phone, region ("省 市 区") and street detail. */
public class Address implements Parcelable {
    private String id;
    private String name;
    private String phone;
    private String address;
    private String detail;

    private Address(Builder builder) {
        id = builder.id;
        name = builder.name;
        phone = builder.phone;
        address = builder.address;
        detail = builder.detail;
    }

    protected Address(Parcel in) {
        id = in.readString();
        name = in.readString();
        phone = in.readString();
        address = in.readString();
        detail = in.readString();
    }

    /** An address as the address server lists it. */
    public static Address from(JSONObject object) {
        String id = object.optString("id", object.optString("address_id"));
        return new Builder(id)
                .setName(object.optString("name"))
                .setPhone(object.optString("phone"))
                .setAddress(object.optString("address"))
                .setDetail(object.optString("detail"))
                .create();
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    private static String enc(String value) {
        try {
            return URLEncoder.encode(value == null ? "" : value, "utf-8");
        } catch (UnsupportedEncodingException e) {
            return "";
        }
    }

    /** Form fields of a new address. */
    public String getPostParams() {
        return "name=" + enc(name) + "&phone=" + enc(phone) + "&address=" + enc(address) + "&detail=" + enc(detail);
    }

    /** Form fields of an edited address, with its id. */
    public String getAllParams() {
        return "address_id=" + enc(id) + "&" + getPostParams();
    }

    public JSONObject toJson() {
        JSONObject object = new JSONObject();
        try {
            object.put("id", id);
            object.put("name", name);
            object.put("phone", phone);
            object.put("address", address);
            object.put("detail", detail);
        } catch (Exception ignored) {
        }
        return object;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(phone);
        dest.writeString(address);
        dest.writeString(detail);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Address> CREATOR = new Creator<Address>() {
        @Override
        public Address createFromParcel(Parcel in) {
            return new Address(in);
        }

        @Override
        public Address[] newArray(int size) {
            return new Address[size];
        }
    };

    public static class Builder {
        private final String id;
        private String name;
        private String phone;
        private String address;
        private String detail;

        public Builder(String id) {
            this.id = id;
        }

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Builder setPhone(String phone) {
            this.phone = phone;
            return this;
        }

        public Builder setAddress(String address) {
            this.address = address;
            return this;
        }

        public Builder setDetail(String detail) {
            this.detail = detail;
            return this;
        }

        public Address create() {
            return new Address(this);
        }
    }
}
