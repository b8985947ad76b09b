-- Stand-in for the conference's data feed, which is not part of this code: a small sample
-- conference with dates and times relative to now, so that today's page and "what's on now"
-- have rows. Loaded by the start example (README) into the app's database.
INSERT INTO AttendeeCategories (attendeeCategoryId, category, startDate, endDate, qmActive) VALUES
 ('C1', 'internal', date('now', 'localtime', '-1 day'), date('now', 'localtime', '+3 days'), 1),
 ('C2', 'proam', date('now', 'localtime', '-1 day'), date('now', 'localtime', '+2 days'), 1),
 ('C3', 'tournament', date('now', 'localtime'), date('now', 'localtime', '+3 days'), 1),
 ('C4', 'entire', date('now', 'localtime', '-2 days'), date('now', 'localtime', '+6 days'), 1);
INSERT INTO Attendees (attendeeId, firstName, lastName, company, category, qmActive) VALUES
 ('A1', 'Ann', 'Lee', 'Acme Robotics', 'proam', 1),
 ('A2', 'Bob', 'Stone', 'Globex', 'staff', 1);
INSERT INTO Venues (venueId, name, qmActive) VALUES ('V1', 'Main Hall', 1);
INSERT INTO Events (eventId, title, description, startTime, endTime, eventDate, location, length, allowSessionQA, sortOrder, additional1, category, venueId, qmActive) VALUES
 ('E0', 'Welcome Breakfast', 'Coffee and pastries.', strftime('%s', 'now', '-1 day'), strftime('%s', 'now', '-1 day', '+1 hour'), date('now', 'localtime', '-1 day'), 'Lobby', 60, 0, 0, '', 'proam', NULL, 1),
 ('E1', 'Opening Keynote', 'Where data meets the course.', strftime('%s', 'now', '-30 minutes'), strftime('%s', 'now', '+30 minutes'), date('now', 'localtime'), 'Room A', 60, 1, 0, 'Main', 'proam', 'V1', 1),
 ('E2', 'Data Workshop', 'Hands-on analytics.', strftime('%s', 'now', '+60 minutes'), strftime('%s', 'now', '+120 minutes'), date('now', 'localtime'), 'Room B', 60, 1, 0, 'Main', 'proam', 'V1', 1),
 ('E3', 'Evening Reception', 'Drinks on the terrace.', strftime('%s', 'now', '+5 hours'), strftime('%s', 'now', '+6 hours'), date('now', 'localtime'), 'Terrace', 60, 0, 0, '', 'proam', NULL, 1),
 ('E4', 'Product Roadmap', 'What comes next.', strftime('%s', 'now', '+1 day'), strftime('%s', 'now', '+1 day', '+1 hour'), date('now', 'localtime', '+1 day'), 'Room A', 60, 0, 0, 'Tech', 'proam', 'V1', 1),
 ('E5', 'Closing Panel', 'Questions from the floor.', strftime('%s', 'now', '+2 days'), strftime('%s', 'now', '+2 days', '+1 hour'), date('now', 'localtime', '+2 days'), '', 60, 1, 0, '', 'proam', 'V1', 1),
 ('E6', 'Golf Clinic', 'Swing tips.', strftime('%s', 'now', '+5 days'), strftime('%s', 'now', '+5 days', '+2 hours'), date('now', 'localtime', '+5 days'), 'Range', 120, 0, 0, '', 'entire', NULL, 1),
 ('E7', 'Cancelled Session', 'No longer held.', strftime('%s', 'now', '+1 day'), strftime('%s', 'now', '+1 day', '+1 hour'), date('now', 'localtime', '+1 day'), 'Room C', 60, 0, 0, '', 'proam', NULL, 0);
INSERT INTO EventTrackLinks (eventId, trackId) VALUES ('E1', 'T1'), ('E4', 'T1');
INSERT INTO Speakers (speakerId, firstName, lastName, title, company, email, description, mediumImageUrl, largeImageUrl, qmActive) VALUES
 ('S1', 'Maria', 'Alvarez', 'Chief Data Officer', 'Acme Robotics', 'maria@example.com', '<p>Maria leads the data team at Acme Robotics.</p>', '', '', 1),
 ('S2', 'Tom', 'Baker', 'Engineer', 'Globex', 'tom@example.com', '', '', '', 1),
 ('S3', 'Nina', 'Brooks', 'Analyst', 'Initech', 'nina@example.com', '', '', '', 1);
INSERT INTO EventSpeakerLinks (eventId, speakerId) VALUES ('E1', 'S1'), ('E2', 'S1'), ('E6', 'S1'), ('E4', 'S2'), ('E5', 'S3');
INSERT INTO Exhibitors (exhibitorId, company, qmActive) VALUES ('X1', 'Acme Robotics', 1);
INSERT INTO Sponsors (sponsorId, name, sponsorType, qmActive) VALUES ('P1', 'Dataworks', 'Gold', 1);
INSERT INTO Documents (documentId, name, qmActive) VALUES ('D1', 'Daily Program', 1);
INSERT INTO Landmarks (landmarkId, tableId, tableReference, qmActive) VALUES ('L1', 'E1', 'Events', 1);
INSERT INTO UserInfoDB.MySchedule (myScheduleId, objectId, attendeeId) VALUES ('M1', 'E1', 'A1');
