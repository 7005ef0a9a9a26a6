package dns;

import java.io.IOException;
import java.io.InputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.xbill.DNS.Flags;
import org.xbill.DNS.Master;
import org.xbill.DNS.Message;
import org.xbill.DNS.Name;
import org.xbill.DNS.RRset;
import org.xbill.DNS.Rcode;
import org.xbill.DNS.Record;
import org.xbill.DNS.Section;
import org.xbill.DNS.SetResponse;
import org.xbill.DNS.Zone;

/**
 * Stand-in for a DNS server (none can be reached here): answers UDP queries on a free loopback
 * port from the zone in lan.test.zone, with dnsjava's own Zone and Message. Start it with
 * {@link #start()} or main; dnsjava 2.1.9 reads only the host from the system property
 * dns.server and always asks port 53, so a caller on another port sets a resolver with
 * {@link #port()} itself.
 */
public final class DnsServer {

    private final Zone zone;
    private final DatagramSocket socket;

    private DnsServer() throws IOException {
        Name origin = Name.fromString("lan.test.");
        List<Record> records = new ArrayList<>();
        try (InputStream in = DnsServer.class.getResourceAsStream("lan.test.zone")) {
            Master master = new Master(in, origin);
            for (Record record = master.nextRecord(); record != null; record = master.nextRecord()) {
                records.add(record);
            }
        }
        zone = new Zone(origin, records.toArray(new Record[0]));
        socket = new DatagramSocket(0, InetAddress.getLoopbackAddress());
    }

    /**
     * Starts a server on a free loopback port.
     */
    public static DnsServer start() throws IOException {
        final DnsServer server = new DnsServer();
        Thread thread = new Thread(server::serve, "dns");
        thread.setDaemon(true);
        thread.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        DnsServer server = new DnsServer();
        System.out.println("dns server 127.0.0.1 port " + server.port());
        server.serve();
    }

    public int port() {
        return socket.getLocalPort();
    }

    public void stop() {
        socket.close();
    }

    private void serve() {
        byte[] buffer = new byte[512];
        while (!socket.isClosed()) {
            try {
                DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                socket.receive(packet);
                byte[] reply = answer(new Message(Arrays.copyOf(packet.getData(), packet.getLength()))).toWire(512);
                socket.send(new DatagramPacket(reply, reply.length, packet.getSocketAddress()));
            } catch (IOException e) {
                if (!socket.isClosed()) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * The zone's records of the asked name and type; a name it does not hold gets NXDOMAIN and a
     * name without that type an empty answer, both with the zone's SOA for negative caching.
     */
    private Message answer(Message query) {
        Record question = query.getQuestion();
        Message response = new Message(query.getHeader().getID());
        response.getHeader().setFlag(Flags.QR);
        response.getHeader().setFlag(Flags.AA);
        response.addRecord(question, Section.QUESTION);

        SetResponse found = zone.findRecords(question.getName(), question.getType());
        if (found.isSuccessful()) {
            for (RRset rrset : found.answers()) {
                for (Iterator<?> it = rrset.rrs(); it.hasNext(); ) {
                    response.addRecord((Record) it.next(), Section.ANSWER);
                }
            }
        } else {
            if (found.isNXDOMAIN()) {
                response.getHeader().setRcode(Rcode.NXDOMAIN);
            }
            response.addRecord(zone.getSOA(), Section.AUTHORITY);
        }
        return response;
    }
}
