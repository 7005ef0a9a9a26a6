package dns;

import java.io.IOException;
import java.io.InputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.Arrays;

import org.xbill.DNS.Flags;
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
 * {@link #start()} or main; dnsjava asks it when the system property dns.server is set to
 * {@link #address()}.
 */
public final class DnsServer {

    private final Zone zone;
    private final DatagramSocket socket;

    private DnsServer() throws IOException {
        try (InputStream in = DnsServer.class.getResourceAsStream("lan.test.zone")) {
            zone = new Zone(Name.fromString("lan.test."), in);
        }
        socket = new DatagramSocket(0, InetAddress.getLoopbackAddress());
    }

    public static DnsServer start() throws IOException {
        final DnsServer server = new DnsServer();
        Thread thread = new Thread(server::serve, "dns");
        thread.setDaemon(true);
        thread.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        DnsServer server = new DnsServer();
        System.out.println("dns server " + server.address());
        server.serve();
    }

    /**
     * host:port, the form of dnsjava's dns.server setting.
     */
    public String address() {
        return "127.0.0.1:" + socket.getLocalPort();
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
                // a closed socket ends the loop; a query that does not parse goes unanswered
            }
        }
    }

    /**
     * The zone's records of the asked name and type (all of them for ANY); a name it does not hold
     * gets NXDOMAIN and a name without that type an empty answer, both with the zone's SOA.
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
                for (Record record : rrset.rrs()) {
                    response.addRecord(record, Section.ANSWER);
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
