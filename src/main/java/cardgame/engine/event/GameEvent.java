package cardgame.engine.event;

import com.google.gson.Gson;

/**
 * A message between server and client: its type string and its payload, sent as JSON.
 */
public class GameEvent<T> {
    public String type;
    public T payload;

    public GameEvent(String type, T payload) {
        this.type = type;
        this.payload = payload;
    }

    public String type() {
        return type;
    }

    public T getPayload() {
        return payload;
    }

    public String toJson() {
        // Gson writes both fields as type and payload keys; a null payload is left out by default.
        return new Gson().toJson(this);
    }

    public String serialize() {
        return toJson();
    }
}
