/*
 * Round-trips an app Order through OrderProtocol into the Wire proto Order, then encodes it with
 * its ADAPTER, decodes it and converts it back. The checks cover scalars, the nested maker and
 * location, and a repeated content list that mixes a text entry with a sized image entry.
 */
package com.tencent.PmdCampus.module.order.protocol;

import static org.junit.Assert.assertEquals;

import com.tencent.PmdCampus.module.image.daoobject.Size;
import com.tencent.PmdCampus.module.order.dataobject.Content;
import com.tencent.PmdCampus.module.order.dataobject.Locate;
import com.tencent.PmdCampus.module.order.dataobject.Order;
import com.tencent.PmdCampus.module.user.dataobject.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class OrderWireTest {

    @Test
    public void orderKeepsNestedAndRepeatedFieldsThroughItsWireAdapter() throws Exception {
        User maker = new User();
        maker.setUid("maker-1");
        maker.setNick("Amy");
        // The text entry comes from a factory, while the image entry is set field by field with
        // type 2 and a Size, so the list holds two kinds of entry.
        Content text = Content.createTextContent("two coffees");
        Content image = new Content();
        image.setType(2);
        image.setText("http://127.0.0.1/p.jpg");
        image.setSize(new Size(640, 480));
        Order order = new Order();
        order.setMaker(maker);
        order.setCtm(1700000000123L);
        order.setDestination("library");
        order.setPrice(350);
        order.setLocate(new Locate(30.5, 114.25));
        order.setContentList(Arrays.asList(text, image));

        // The proto Order is named in full because the import already gives the simple name Order
        // to the app's class.
        byte[] bytes = com.tencent.PmdCampus.module.base.net.proto.Order.ADAPTER.encode(OrderProtocol.toOrderProto(order));
        Order back = OrderProtocol.toOrder(com.tencent.PmdCampus.module.base.net.proto.Order.ADAPTER.decode(bytes));

        assertEquals("maker-1", back.getMaker().getUid());
        assertEquals("Amy", back.getMaker().getNick());
        assertEquals(1700000000123L, back.getCtm());
        assertEquals("library", back.getDestination());
        assertEquals(350, back.getPrice());
        // A delta of 0 demands exact equality. That works here because 114.25 is 114 plus a
        // quarter, which a double holds exactly.
        assertEquals(114.25, back.getLocate().getLng(), 0);
        assertEquals(2, back.getContentList().size());
        // The repeated field keeps its order: index 0 is the text entry and index 1 is the image
        // entry, whose size must also survive.
        assertEquals("two coffees", ((Content) back.getContentList().get(0)).getText());
        assertEquals(480, ((Content) back.getContentList().get(1)).getSize().getHeight());
    }
}
