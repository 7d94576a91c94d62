/*
 * Keeps one viewer per machine by using a loopback port. connect tries to hand this invocation's
 * arguments to a viewer that is already listening; if the connection is refused, it starts this
 * thread so the current process becomes the listener. run accepts each later connection, reads its
 * newline-separated arguments through ArgumentParser into GlobalState, and then exits, hides the
 * viewer, or schedules a report reload on the Swing event thread. The kill and hide flags live in
 * GlobalState and are set by the parser as a side effect, so run reads them from there.
 */
package Gui;

import Handler.ExitHandler;
import Handler.HideHandler;
import Handler.ReloadReportHandler;

import StringUtilities.StringCheck;

import java.awt.EventQueue;
import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.ConnectException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.UnknownHostException;

/**
 * This class determines if another viewer is already running on the client.
 * If so, the new arguments are sent to the running instance; otherwise this
 * instance starts listening for arguments from later invocations.
 */
public class MultipleInvocationsServer extends Thread
{
    /**
     * Used both as the port connect sends to and the port run binds, so every viewer process on
     * the machine must agree on it.
     */
    private static final int INVOCATION_SERVER_PORT = 5040;

    /**
     * The running client that the exit, hide and reload handlers act on.
     */
    private ReportViewerClient mClient;

    /**
     * Connect to existing REPORT_VIEWER so you can launch another study.
     * 
     * @param args
     * @return status of "true" or "false".
     */
    public boolean connect(String[] args)
    {
        Socket clientSocket = null;
        DataOutputStream os = null;

        try
        {
            // Loopback only, matching the address the listener binds in run.
            InetSocketAddress sockaddr = new InetSocketAddress(InetAddress.getByName("127.0.0.1"), INVOCATION_SERVER_PORT);
            GlobalState.trace("Trying to connect to existing viewer client...");
            clientSocket = new Socket(sockaddr.getHostName(), sockaddr.getPort());
            // report that you have connected.
            GlobalState.trace("Connected to a viewer client @ localhost:127.0.0.1"
                    + ", port " + INVOCATION_SERVER_PORT);

            //write new args to server.
            os = new DataOutputStream(clientSocket.getOutputStream());
            GlobalState.trace("Sending new Args...");
            // Each argument goes out as one line because ArgumentParser reads the stream line by
            // line and stops at the first empty line, so an empty argument would cut off every
            // argument after it.
            for (int i = 0; i < args.length; i++)
            {
                os.writeBytes(args[i]);
                os.write('\n');
                os.flush();
            }
            
            // True means the running viewer received the arguments; the finally block still closes
            // the socket and stream before returning.
            return true;
        }
        catch (ConnectException ex)
        {
            // A refused connection means nothing is listening on the port, so this instance
            // becomes the listener and connect returns false.
            GlobalState.trace("Unable to connect, no existing viewer client running on localhost:127.0.0.1"
                    + ", port " + INVOCATION_SERVER_PORT);
            GlobalState.trace("Starting a server socket...");
            // A Thread can be started only once, so a second refused connect on the same object
            // would throw IllegalThreadStateException.
            start(); 
        }
        catch (UnknownHostException ex)
        {
            // Other failures return false without starting a listener.
            ex.printStackTrace();
        }
        catch (IOException ex)
        {
            ex.printStackTrace();
        }
        finally
        {
            try
            {
                if(clientSocket != null)
                    clientSocket.close();
                
                if(os != null)
                    os.close();
            }
            catch (IOException ex)
            {
                ex.printStackTrace();
            }
        }
        
        // False covers both the case where this instance just became the listener and the error
        // cases.
        return false;
    }

    /**
     * Listen on the invocation port and handle the arguments sent by each
     * later invocation of the viewer.
     */
    public void run()
    {
        Socket listenerSocket = null;
        ServerSocket serverSocket = null;
        BufferedReader in = null;

        try
        {
            // Binds with a backlog of 50 pending connections.
            if (serverSocket == null)
            {
                // only local invocations may connect
                serverSocket = new ServerSocket(INVOCATION_SERVER_PORT, 50, InetAddress.getByName("127.0.0.1"));
            }
            GlobalState.trace("Accepting connections on port " + INVOCATION_SERVER_PORT);

            // Connections are handled one at a time; the loop ends only when an IOException
            // reaches the outer catch, including one thrown by is.close().
            while (true)
            {               
                listenerSocket = serverSocket.accept();
                GlobalState.trace("Accepted a connection");

                InputStream is = null;

                try
                {
                    is = listenerSocket.getInputStream();
                    // The parser reads until the sender closes the socket or sends an empty line.
                    // It replaces the previous parser, and setArgumentParser first compares
                    // servlet host and port with the old one to set the server-changed flag.
                    GlobalState.setArgumentParser(new ArgumentParser(is));
                    GlobalState.trace("Arguments read from connection");

                    final String urlString = GlobalState.getArgumentParser().getXmlDataServletUrl();
                    GlobalState.trace("New Argument XML Dataservlet URL = " + urlString);

                    final String accessionNumber = GlobalState.getArgumentParser().getAccessionNumber();
                    final String requestedProcedureId = GlobalState.getArgumentParser().getRequestedProcedureId();
                    GlobalState.trace("New Argument Accession Number = " + accessionNumber);
                    GlobalState.trace("New Argument Requested Procedure ID = " + requestedProcedureId);

                    GlobalState.trace("New Argument Username = " + GlobalState.getArgumentParser().getUsername());
                    GlobalState.trace("New Argument Patient ID = " + GlobalState.getArgumentParser().getPatientId());
                    GlobalState.trace("New Argument Mac Address = " + GlobalState.getArgumentParser().getMacAddress());
                    GlobalState.trace("New Argument Client = " + GlobalState.getArgumentParser().getClientId());
                    GlobalState.trace("New Argument Hide? = " + GlobalState.getHideGui());
                    GlobalState.trace("New Argument Kill? = " + GlobalState.isReadyToExit());

                    // Kill is checked first, so an invocation with both -kill and -hide only
                    // exits.
                    if (GlobalState.isReadyToExit())
                    {
                        GlobalState.trace("Received a kill command process from socket, report viewer exiting...");
                        (new ExitHandler(mClient)).exitNow();
                    }
                    else if (GlobalState.getHideGui())
                    {
                        GlobalState.trace("Received a hide command process from socket, hiding report viewer...");
                        HideHandler hiddenHandler = new HideHandler(mClient);
                        hiddenHandler.hide();
                        // The parser only ever sets this flag to true, so it must be cleared here
                        // or every later invocation would be treated as a hide.
                        GlobalState.setHideGui(false);
                    }
                    else
                    {
                        // Load requests that arrive before initialization are dropped, not queued.
                        if (mClient.isInitialized())
                        {
                            if (StringCheck.isStringEmpty(urlString))
                            {
                                GlobalState.error("Invalid invocation request: missing '-xmlServletUrl' parameter");
                            }
                            else
                            {
                                loadReport(urlString, accessionNumber, requestedProcedureId);
                            }
                        }
                        else
                        {
                            GlobalState.trace("GUI is not initialized - ignoring load request");
                        }
                    }
                }
                catch (final ArgumentParseException ape)
                {
                    // A bad argument ends only this connection and the loop keeps accepting;
                    // constructing the exception also printed the usage text to stdout.
                    GlobalState.error(
                            "Received connection argument error: " + ape.getMessage(), ape);
                }
                finally
                {
                    // Closing a socket's input stream also closes the socket itself.
                    if (is != null)
                    {
                        is.close();
                    }
                }
            }
        }
        catch (IOException ioe)
        {
            // Reached on a bind failure or any later socket error, after which no further
            // invocations are accepted.
            GlobalState.error("Unable to create socket on port " + INVOCATION_SERVER_PORT
                    + ", socket error");
            ioe.printStackTrace();
        }
        finally
        {
            try
            {
                if (in != null)
                {
                    in.close();
                }

                // Only the most recently accepted socket is still referenced here.
                if (listenerSocket != null)
                {
                    listenerSocket.close();
                }
            }
            catch (IOException ioe)
            {
                GlobalState.error("Unable to close reader or socket");
            }
        }
    }

    private final void loadReport(final String urlString, final String accessionNumber, 
    		 final String requestedProcedureId)
    {
        // The handler runs on the Swing event thread because GUI components must not be touched
        // from this listener thread; the values are captured as finals.
        EventQueue.invokeLater(new Runnable()
        {
            public final void run()
            {
                ReloadReportHandler handler = new ReloadReportHandler(mClient);
                handler.load(urlString, accessionNumber, requestedProcedureId);
            }
        });
    }

    /**
     * Constructor.
     * 
     * @param client
     */
    public MultipleInvocationsServer(ReportViewerClient client)
    {
        mClient = client;
    }
}
