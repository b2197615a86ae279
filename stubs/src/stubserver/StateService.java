// Backend replacement (test server): the elevator-state service, a UDP listener on 127.0.0.1 that keeps each monitored elevator's live state.
package stubserver;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import stubserver.Records.Elevator;
import stubserver.Records.Monitor;

/**
 * The service that the backend links an elevator's device to (udp), reads (select) and unlinks
 * (stop). One datagram asks, one datagram answers:
 * "link CODE DEVICEIP" gives "ok" for a monitored elevator with that device, else "error …";
 * "state CODE" gives the state as JSON (currentFloor, direction, door, peopleTrapped, runTimes,
 * openTimes, sampleTime), or "error not linked"; "unlink CODE" gives "ok".
 * A test changes an elevator's state with {@link #set}: a floor change counts a trip and its
 * metres, a door that opens counts an opening.
 */
public class StateService {
    private static final int FLOOR_HEIGHT_METRES = 3;

    private final DatagramSocket socket;
    /** Elevator code -> its state (the service's own copy of the seed's Monitor). */
    private final Map<String, Monitor> states = new HashMap<>();
    private final Map<String, String> sampleTimes = new HashMap<>();
    private final Set<String> linked = new HashSet<>();

    private StateService(DatagramSocket socket) {
        this.socket = socket;
    }

    /** Listens on 127.0.0.1 (a free port, written into each record whose StateSrvPort is "0"). */
    static StateService start(Store store) {
        try {
            StateService s = new StateService(new DatagramSocket(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0)));
            for (Elevator e : store.elevators.values()) {
                if (e.Monitor == null) continue;
                if ("0".equals(e.Monitor.StateSrvPort)) e.Monitor.StateSrvPort = String.valueOf(s.socket.getLocalPort());
                s.states.put(e.ElevatorCode, StubServer.GSON.fromJson(StubServer.GSON.toJson(e.Monitor), Monitor.class));
                s.sampleTimes.put(e.ElevatorCode, Store.now());
            }
            Thread t = new Thread(s::serve, "stubserver-state");
            t.setDaemon(true);
            t.start();
            return s;
        } catch (IOException e) {
            throw new IllegalStateException("cannot start the elevator-state service: " + e, e);
        }
    }

    void stop() {
        socket.close();
    }

    /** Sets an elevator's live state (null leaves a value as it is). */
    public synchronized void set(String code, String floor, String direction, String door, String trapped) {
        Monitor m = states.get(code);
        if (m == null) throw new IllegalArgumentException("not a monitored elevator: " + code);
        if (floor != null && !floor.equals(m.Floor)) {
            try {
                m.Distance += Math.abs(Integer.parseInt(floor) - Integer.parseInt(m.Floor)) * FLOOR_HEIGHT_METRES;
            } catch (NumberFormatException e) {
                // a lettered floor: the trip counts, its metres are unknown
            }
            m.RunTimes++;
            m.Floor = floor;
        }
        if (direction != null) m.Direction = direction;
        if (door != null) {
            if ("0".equals(door) && !"0".equals(m.Door)) m.OpenTimes++;
            m.Door = door;
        }
        if (trapped != null) m.Trapped = trapped;
        sampleTimes.put(code, Store.now());
    }

    /** The state as the app reads it (ElevatorStateData), or null for an elevator that is not monitored. */
    public synchronized JsonObject state(String code) {
        Monitor m = states.get(code);
        if (m == null) return null;
        JsonObject o = new JsonObject();
        o.addProperty("deviceID", m.DeviceIP);
        o.addProperty("currentFloor", m.Floor);
        o.addProperty("direction", m.Direction);
        o.addProperty("door", m.Door);
        o.addProperty("peopleTrapped", m.Trapped);
        o.addProperty("fault", "1".equals(m.Trapped) ? "1" : "0");
        o.addProperty("status", linked.contains(code) ? "1" : "0");
        o.addProperty("runTimes", String.valueOf(m.RunTimes));
        o.addProperty("openTimes", String.valueOf(m.OpenTimes));
        o.addProperty("distance", String.valueOf(m.Distance));
        o.addProperty("sampleTime", sampleTimes.get(code));
        return o;
    }

    /** Whether the backend has linked this elevator (udp) and not unlinked it (stop). */
    public synchronized boolean isLinked(String code) {
        return linked.contains(code);
    }

    private synchronized String answer(String request) {
        String[] part = request.trim().split(" ");
        String code = part.length > 1 ? part[1] : "";
        Monitor m = states.get(code);
        switch (part[0]) {
            case "link":
                if (m == null) return "error not a monitored elevator";
                if (part.length < 3 || !part[2].equals(m.DeviceIP)) return "error no such device";
                linked.add(code);
                return "ok";
            case "state":
                return linked.contains(code) ? state(code).toString() : "error not linked";
            case "unlink":
                linked.remove(code);
                return "ok";
            default:
                return "error unknown request";
        }
    }

    private void serve() {
        byte[] buf = new byte[2048];
        while (!socket.isClosed()) {
            try {
                DatagramPacket in = new DatagramPacket(buf, buf.length);
                socket.receive(in);
                byte[] out = answer(new String(in.getData(), 0, in.getLength(), StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8);
                socket.send(new DatagramPacket(out, out.length, in.getSocketAddress()));
            } catch (SocketException e) {
                return; // closed
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /** Sends one request to the state service at host:port and returns its answer. */
    static String ask(String host, String port, String request) throws IOException {
        try (DatagramSocket s = new DatagramSocket()) {
            s.setSoTimeout(2000);
            byte[] out = request.getBytes(StandardCharsets.UTF_8);
            s.send(new DatagramPacket(out, out.length, InetAddress.getByName(host), Integer.parseInt(port)));
            byte[] buf = new byte[2048];
            DatagramPacket in = new DatagramPacket(buf, buf.length);
            s.receive(in);
            return new String(in.getData(), 0, in.getLength(), StandardCharsets.UTF_8);
        }
    }
}
