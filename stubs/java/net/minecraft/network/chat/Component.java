// Stand-in for Minecraft's chat text: literal or translated parts, shown in English.
package net.minecraft.network.chat;

import java.util.HashMap;
import java.util.Map;

public interface Component {
    /**
     * The English texts by key, from each mod's assets/<namespace>/lang/en_us.json. A key with no
     * text is shown as itself.
     */
    Map<String, String> LANGUAGE = new HashMap<>();

    String getString();

    static MutableComponent literal(String text) {
        return new MutableComponent(text, false);
    }

    static MutableComponent translatable(String key) {
        return new MutableComponent(key, true);
    }
}
