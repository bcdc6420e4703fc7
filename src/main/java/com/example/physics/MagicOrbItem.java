package com.example.physics;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

/**
 * The Magic Orb — an epic-rarity item.
 */
public class MagicOrbItem extends Item {

    /**
     * Constructor — rarity is set to EPIC.
     */
    public MagicOrbItem(Properties properties) {
        // Rarity is forced to EPIC over whatever the caller's Properties set.
        super(properties
                .m_41497_(Rarity.EPIC)
        );
    }

}
