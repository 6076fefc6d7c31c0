/*
 * Sends the order module's network requests and decodes their replies. Each public call asks the
 * shared OrderProtocol packer for a request body, passes it to ApiClient's sendRequest with a
 * numeric command, and casts the result to the expected type. For replies, createResponse hands
 * the command number and raw bytes to dispatchResponse, which picks the OrderProtocol parser
 * listed for that number. Every command sent here has a case there; a new send command without one
 * falls through to ApiClient's own handling.
 */
package com.tencent.PmdCampus.module.order.request;

import com.tencent.PmdCampus.module.base.net.http.ApiClient;
import com.tencent.PmdCampus.module.base.net.proto.Show;
import com.tencent.PmdCampus.module.order.detail.OrderDetail;
import com.tencent.PmdCampus.module.order.detail.OrderDetailLite;
import com.tencent.PmdCampus.module.order.dataobject.Content;
import com.tencent.PmdCampus.module.order.dataobject.Locate;
import com.tencent.PmdCampus.module.order.dataobject.Order;
import com.tencent.PmdCampus.module.order.dataobject.Reply;
import com.tencent.PmdCampus.module.order.protocol.OrderProtocol;
import com.tencent.PmdCampus.view.common.feed.OrderListFragment;
import com.tencent.uaf.result.CheckIdResult;
import com.tencent.uaf.exception.NetErrorException;
import com.tencent.uaf.exception.SocketException;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

public class OrderApi extends ApiClient
{
    /**
     * Built once in the constructor from the same params map given to ApiClient, and used by every
     * request builder and response parser in this class.
     */
    private OrderProtocol packer;

    /**
     * Routes response decoding through this class's command table first; the OrderDetail from
     * dispatchResponse is returned as the wider CheckIdResult.
     */
    @Override
    protected CheckIdResult createResponse(int cmd, int extra, byte[] data) throws IOException {
        return dispatchResponse(cmd, extra, data);
    }

    /**
     * The same params map object goes to both ApiClient and OrderProtocol.
     */
    public OrderApi(HashMap params)
    {
        super(params);
        this.packer = new OrderProtocol(params);
    }

    public OrderDetail fetchOrders()
            throws NetErrorException, SocketException, IOException
    {
        // The body takes no arguments; dispatchResponse handles command 2631 with parseBannerRsp.
        return (OrderDetail)sendRequest(2631, this.packer.buildBannerReq());
    }

    public OrderDetail fetchOrderByIndex(int index)
            throws NetErrorException, SocketException, IOException
    {
        // index goes only into the request body; dispatchResponse handles 2636 with parseThankRsp.
        return (OrderDetail)sendRequest(2636, this.packer.buildThankReq(index));
    }

    public OrderDetail fetchOrderSummary()
            throws NetErrorException, SocketException, IOException
    {
        return (OrderDetail)sendRequest(2637, this.packer.buildActReq());
    }

    /**
     * Builds one body from all arguments, then picks the command from listType alone; on the way
     * back the parser gets its list type from the command, not from listType.
     */
    public OrderDetail submitOrder(Order order, int listType, Locate locate, int count, String text)
            throws NetErrorException, SocketException, IOException
    {
        byte[] body = this.packer.buildOrderListReq(order, listType, locate, count, text);
        // TYPE_ALL maps to 2602, which dispatchResponse parses with TYPE_ALL.
        if (listType == OrderListFragment.TYPE_ALL) {
            return (OrderDetail)sendRequest(2602, body);
        }
        else if ((listType == OrderListFragment.TYPE_SCHOOL) || (listType == OrderListFragment.TYPE_FRIEND)) {
            // TYPE_SCHOOL and TYPE_FRIEND share 2616, and dispatchResponse parses every 2616 reply
            // with TYPE_FRIEND; for example a TYPE_SCHOOL request reaches parseOrderListRsp as
            // TYPE_FRIEND.
            return (OrderDetail)sendRequest(2616, body);
        }
        else {
            // Any other listType, including values not named in OrderListFragment, uses 2641,
            // which is parsed as TYPE_NEARBY.
            return (OrderDetail)sendRequest(2641, body);
        }
    }

    public OrderDetail cancelOrder(Order order)
            throws NetErrorException, SocketException, IOException
    {
        return (OrderDetail)sendRequest(2601, this.packer.buildAddOrderReq(order));
    }


    public OrderDetail updateOrderContents(Order order, int type, List list)
            throws NetErrorException, SocketException, IOException
    {
        // type and list go only to the body builder; dispatchResponse handles 2609 with
        // parseEvaluateRsp.
        return (OrderDetail)sendRequest(2609, this.packer.buildEvaluateReq(order, type, list));
    }

    public OrderDetail refreshOrder(int type, Order order)
            throws NetErrorException, SocketException, IOException
    {
        return (OrderDetail)sendRequest(2620, this.packer.buildDefaultTagReq(type, order));
    }

    public OrderDetail setOrderRemark(Order order, String remark)
            throws NetErrorException, SocketException, IOException
    {
        return (OrderDetail)sendRequest(2630, this.packer.buildComplaintReq(order, remark));
    }

    public OrderDetail confirmOrder(Order order)
            throws NetErrorException, SocketException, IOException
    {
        return (OrderDetail)sendRequest(2633, this.packer.buildGetComplaintReq(order));
    }

    public OrderDetail payOrder(Order order)
            throws NetErrorException, SocketException, IOException
    {
        return (OrderDetail)sendRequest(2603, this.packer.buildGetOrderReq(order));
    }

    public OrderDetail refundOrder(Order order)
            throws NetErrorException, SocketException, IOException
    {
        return (OrderDetail)sendRequest(2605, this.packer.buildTakeOrderReq(order));
    }

    public OrderDetailLite addOrderContent(Order order, Content content, Object extra)
            throws NetErrorException, SocketException, IOException
    {
        // extra is an untyped Object handed straight to buildFollowReq; the cast throws
        // ClassCastException if the result is not an OrderDetailLite, and 2643 is parsed by
        // parseFollowRsp.
        return (OrderDetailLite)sendRequest(2643, this.packer.buildFollowReq(order, content, extra));
    }

    public OrderDetailLite removeOrderContent(Order order, Object extra)
            throws NetErrorException, SocketException, IOException
    {
        return (OrderDetailLite)sendRequest(2644, this.packer.buildCancelFollowReq(order, extra));
    }

    public OrderDetailLite checkOrder(Order order)
            throws NetErrorException, SocketException, IOException
    {
        return (OrderDetailLite)sendRequest(2645, this.packer.buildStopFollowReq(order));
    }

    public OrderDetail closeOrder(Order order)
            throws NetErrorException, SocketException, IOException
    {
        return (OrderDetail)sendRequest(2606, this.packer.buildTakerCancelReq(order));
    }

    /**
     * The same body is built whichever way enable points; only the command differs, and each
     * command has its own parser.
     */
    public OrderDetail setOrderAutoRenew(Order order, boolean enable)
            throws NetErrorException, SocketException, IOException
    {
        byte[] body = this.packer.buildTakerFreeOrConfirmReq(order, enable);
        if (enable) {
            // true sends 2635, decoded by parseTakerFreeRsp.
            return (OrderDetail)sendRequest(2635, body);
        }
        else {
            // false sends 2607, decoded by parseTakerConfirmRsp.
            return (OrderDetail)sendRequest(2607, body);
        }
    }

    public OrderDetail receiveOrder(Order order)
            throws NetErrorException, SocketException, IOException
    {
        return (OrderDetail)sendRequest(2604, this.packer.buildMakerCancelReq(order));
    }

    public OrderDetail finishOrder(Order order)
            throws NetErrorException, SocketException, IOException
    {
        return (OrderDetail)sendRequest(2608, this.packer.buildMakerConfirmReq(order));
    }

    public OrderDetail submitShowReply(Show show, Order order, Reply reply)
            throws NetErrorException, SocketException, IOException
    {
        // dispatchResponse decodes 2674 with parseReplyListRsp, the parser it also uses for 2627.
        return (OrderDetail)sendRequest(2674, this.packer.buildQueryReplyReq(show, order, reply));
    }

    public OrderDetail updateShowReply(Show show, Order order, Reply reply)
            throws NetErrorException, SocketException, IOException
    {
        // 2677 shares parseDelReplyRsp with 2628.
        return (OrderDetail)sendRequest(2677, this.packer.buildDelReplyReq(show, order, reply));
    }

    public OrderDetail postShowReply(Show show, Order order, Reply reply)
            throws NetErrorException, SocketException, IOException
    {
        // 2672 shares parseReplyRsp with 2626.
        return (OrderDetail)sendRequest(2672, this.packer.buildReplyReq(show, order, reply));
    }

    public OrderDetail setOrderRating(Order order, int rating)
            throws NetErrorException, SocketException, IOException
    {
        // rating goes only into the body; 2642 is decoded by parseFollowerListRsp.
        return (OrderDetail)sendRequest(2642, this.packer.buildFollowerListReq(order, rating));
    }

    public CheckIdResult fetchOrderFlow()
            throws NetErrorException, SocketException, IOException
    {
        // The result is cast to OrderDetail before being returned as the wider CheckIdResult;
        // dispatchResponse decodes 2662 with parseChatOrderRsp.
        return (OrderDetail)sendRequest(2662, this.packer.buildChatOrderReq());
    }

    public OrderDetail withdrawOrder(Order order)
            throws NetErrorException, SocketException, IOException
    {
        return (OrderDetail)sendRequest(2663, this.packer.buildMOrderReq(order));
    }

    public OrderDetail createOrder(int type, long time, int count, String text, List list)
            throws NetErrorException, SocketException, IOException
    {
        // All five arguments go into the body from buildAddShowReq; 2668 is decoded by
        // parseAddShowRsp.
        return (OrderDetail)sendRequest(2668, this.packer.buildAddShowReq(type, time, count, text, list));
    }

    public OrderDetail fetchShowOrders(Show show)
            throws NetErrorException, SocketException, IOException
    {
        // The Show is the only input; 2679 is decoded by parseDelShowRsp.
        return (OrderDetail)sendRequest(2679, this.packer.buildDelShowReq(show));
    }

    /**
     * Maps each command number to one OrderProtocol parser and returns its result; data is passed
     * on untouched, and extra is used only in the fallback to ApiClient.
     */
    protected OrderDetail dispatchResponse(int cmd, int extra, byte[] data)
            throws IOException
    {
        switch (cmd)
        {
            case 2631:
                return this.packer.parseBannerRsp(data);
            case 2636:
                return this.packer.parseThankRsp(data);
            case 2637:
                return this.packer.parseActRsp(data);
            // The three list commands share one parser, with the list type fixed by the command:
            // 2602 is TYPE_ALL, 2616 TYPE_FRIEND, 2641 TYPE_NEARBY.
            case 2602:
                return this.packer.parseOrderListRsp(data, OrderListFragment.TYPE_ALL);
            case 2616:
                return this.packer.parseOrderListRsp(data, OrderListFragment.TYPE_FRIEND);
            case 2641:
                return this.packer.parseOrderListRsp(data, OrderListFragment.TYPE_NEARBY);
            case 2601:
                return this.packer.parseAddOrderRsp(data);
            case 2620:
                return this.packer.parseDefaultTagRsp(data);
            case 2609:
                return this.packer.parseEvaluateRsp(data);
            case 2630:
                return this.packer.parseComplaintRsp(data);
            case 2633:
                return this.packer.parseGetComplaintRsp(data);
            case 2603:
                return this.packer.parseGetOrderRsp(data);
            case 2605:
                return this.packer.parseTakeOrderRsp(data);
            case 2635:
                return this.packer.parseTakerFreeRsp(data);
            case 2604:
                return this.packer.parseMakerCancelRsp(data);
            case 2644:
                return this.packer.parseCancelFollowRsp(data);
            case 2645:
                return this.packer.parseStopFollowRsp(data);
            case 2643:
                return this.packer.parseFollowRsp(data);
            case 2642:
                return this.packer.parseFollowerListRsp(data);
            case 2606:
                return this.packer.parseTakerCancelRsp(data);
            case 2607:
                return this.packer.parseTakerConfirmRsp(data);
            case 2608:
                return this.packer.parseMakerConfirmRsp(data);
            case 2662:
                return this.packer.parseChatOrderRsp(data);
            case 2663:
                return this.packer.parseMOrderRsp(data);
            // 2626, 2627 and 2628 share parsers with 2672, 2674 and 2677; no method in this class
            // sends those first three numbers.
            case 2626:
            case 2672:
                return this.packer.parseReplyRsp(data);
            case 2627:
            case 2674:
                return this.packer.parseReplyListRsp(data);
            case 2628:
            case 2677:
                return this.packer.parseDelReplyRsp(data);
            case 2668:
                return this.packer.parseAddShowRsp(data);
            case 2679:
                return this.packer.parseDelShowRsp(data);
        }
        // Any command without a case goes to ApiClient's createResponse, and that result is cast
        // to OrderDetail, throwing ClassCastException if it is some other type.
        return (OrderDetail)super.createResponse(cmd, extra, data);
    }

}
